/*
 * Assigns MainActivity's toolbar, product list and tab layout fields from views found under a
 * source view; a missing id or a view of the wrong type throws. unbind nulls those fields and the
 * target reference, so a second unbind throws IllegalStateException.
 */
package com.caltavan.caltavan.module.products.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavan.caltavan.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.productsToolBar, "field 'toolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", LRecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mRecyclerView = null;
    target.tablayout = null;
  }
}
