/* Stand-in for OnLoadMoreListener of the jdsjlzx LRecyclerView library, which no registry serves. */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
