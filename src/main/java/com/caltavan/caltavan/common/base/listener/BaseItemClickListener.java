package com.caltavan.caltavan.common.base.listener;

import android.view.View;

public interface BaseItemClickListener {
    void onItemClick(View view, int position);
}
