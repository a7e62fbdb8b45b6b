/* Stand-in for the jdsjlzx LRecyclerView library's adapter: headers, the wrapped rows, the footer. */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.*;
import android.view.*;

import com.github.jdsjlzx.interfaces.*;

import java.util.*;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private View footerView;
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

    private int innerPosition(int position) {
        int inner = position - headerViews.size();
        return inner < innerAdapter.getItemCount() ? inner : -1;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + 1;
    }

    /** Header i is of the type -2 - i, the footer -1. */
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
            // This stub sets the click listener without a null check. The library's adapter sets
            // one only when an item click listener has been given.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, inner));
        }
    }

    /** The footer is the list's; headers and the footer span the grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        footerView = ((LRecyclerView) recyclerView).footerView;
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return innerPosition(position) >= 0 ? 1 : manager.getSpanCount();
            }
        });
    }
}
