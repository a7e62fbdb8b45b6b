/*
 * Stand-in for LRecyclerViewAdapter of the jdsjlzx LRecyclerView library, which no registry serves:
 * the header views, the wrapped adapter's rows, then its LRecyclerView's footer.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    View footerView;
    private OnItemClickListener onItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The wrapped adapter's position, or -1 for a header or the footer. */
    private int innerPosition(int position) {
        int inner = position - headerViews.size();
        return inner < innerAdapter.getItemCount() ? Math.max(inner, -1) : -1;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + 1;
    }

    /** Header i has the type -2 - i, the footer -1. */
    @Override
    public int getItemViewType(int position) {
        int inner = innerPosition(position);
        return inner >= 0 ? innerAdapter.getItemViewType(inner) : position < headerViews.size() ? -2 - position : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return new RecyclerView.ViewHolder(viewType == -1 ? footerView : headerViews.get(-2 - viewType)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = innerPosition(position);
        if (inner >= 0) {
            innerAdapter.onBindViewHolder(holder, inner);
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, inner));
        }
    }

    /** Headers and the footer span the grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return innerPosition(position) >= 0 ? 1 : manager.getSpanCount();
            }
        });
    }
}
