/* Stand-in for the jdsjlzx LRecyclerView library's OnItemClickListener. */
package com.github.jdsjlzx.interfaces;

import android.view.*;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
