/*
 * Base adapter for RecyclerView lists. Subclasses name a layout for each position and fill a
 * BaseViewHolder in convert, while the base keeps the list, builds holders and wires row clicks.
 * The layout id also serves as the view type, so onCreateViewHolder inflates whatever
 * getItemLayoutId returned.
 */
package com.caltavan.caltavan.common.base.adapter;

import android.content.*;
import android.support.v7.widget.*;
import android.view.*;

import com.caltavan.caltavan.common.base.listener.*;

import java.util.*;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context context;
    private List<T> data;
    private BaseItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract int getItemLayoutId(int position);

    public abstract void convert(BaseViewHolder holder, int position, T entity);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Precondition: data must be non-null, because addAll is called on it. ProductsActivity
        // calls setData for page 1 before any addData.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, position, data.get(position));
        if (onItemClickListener != null) {
            // position is captured at bind time, so a click reports the position the row had when
            // it was last bound.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
    }
}
