/* Stand-in for the jdsjlzx LRecyclerView library's OnRefreshListener. */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
