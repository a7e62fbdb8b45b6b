/* Stand-in for the jdsjlzx LRecyclerView library's list: refreshes when pulled down, loads more at its end. */
package com.github.jdsjlzx.recyclerview;

import android.content.*;
import android.support.v7.widget.*;
import android.util.*;
import android.view.*;
import android.widget.*;

import com.github.jdsjlzx.interfaces.*;

public class LRecyclerView extends RecyclerView {

    final TextView footerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private String loadingHint;
    private String noMoreHint;
    private boolean loading;
    private boolean noMore;
    private float downY = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    /**
     * These setters have empty bodies in this stub, whereas the library's LRecyclerView uses them
     * to style its refresh header and loading footer.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete(int pageSize) {
        loading = false;
        footerView.setText(noMore ? noMoreHint : "");
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        refreshComplete(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = canScrollVertically(-1) ? -1 : e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0 && e.getY() - downY > getHeight() / 4) {
            setNoMore(false);
            onRefreshListener.onRefresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (dy > 0 && !canScrollVertically(1) && !loading && !noMore) {
            loading = true;
            footerView.setText(loadingHint);
            onLoadMoreListener.onLoadMore();
        }
    }
}
