/*
 * Finds child views of its row by id on each call. setText assumes the id names a TextView and
 * throws ClassCastException otherwise.
 */
package com.caltavan.caltavan.common.base.adapter;

import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
