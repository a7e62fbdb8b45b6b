/* Stand-in for the youth banner library's ImageLoader. */
package com.youth.banner.loader;

import android.content.*;
import android.widget.*;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
