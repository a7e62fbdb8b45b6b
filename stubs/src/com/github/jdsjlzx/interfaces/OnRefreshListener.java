/* Stand-in for OnRefreshListener of the jdsjlzx LRecyclerView library, which no registry serves. */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
