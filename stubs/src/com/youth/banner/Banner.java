/* Stand-in for the youth banner library's Banner: pages sideways through its images. */
package com.youth.banner;

import android.content.*;
import android.support.v4.view.*;
import android.util.*;
import android.view.*;
import android.widget.*;

import com.youth.banner.listener.*;
import com.youth.banner.loader.*;

import java.util.*;

public class Banner extends ViewPager {

    private List<?> images;
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;
    }

    /**
     * In this stub, start only attaches a plain, non-looping adapter, unlike the youth banner
     * library, whose start also begins timed auto-play and wraps around after the last image.
     */
    public void start() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                imageView.setOnClickListener(v -> onBannerListener.OnBannerClick(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
