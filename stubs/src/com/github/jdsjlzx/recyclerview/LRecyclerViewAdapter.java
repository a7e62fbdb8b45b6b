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

    /** The footer's view type; header i has the type -2 - i. */
    private static final int TYPE_FOOTER = -1;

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
        notifyDataSetChanged();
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

    @Override
    public int getItemViewType(int position) {
        int inner = innerPosition(position);
        return inner >= 0 ? innerAdapter.getItemViewType(inner) : position < headerViews.size() ? -2 - position : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType > TYPE_FOOTER) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        View view = viewType == TYPE_FOOTER ? footerView : headerViews.get(-2 - viewType);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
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

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return innerPosition(position) >= 0 ? 1 : manager.getSpanCount();
            }
        });
    }
}
