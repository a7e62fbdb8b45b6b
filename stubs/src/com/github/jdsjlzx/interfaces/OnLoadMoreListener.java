/* Stand-in for the jdsjlzx LRecyclerView library's OnLoadMoreListener. */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
