/*
 * Binds product rows, all with the item_products layout, from a list that stays null until
 * setData. Glide loads each picture asynchronously into the row's image and shows the loading
 * placeholder meanwhile. The price gets a ¥ prefix, so "9.90" shows as ¥9.90.
 */
package com.caltavan.caltavan.module.products.view.adapter;

import android.content.*;
import android.widget.*;

import com.bumptech.glide.*;
import com.caltavan.caltavan.*;
import com.caltavan.caltavan.bean.*;
import com.caltavan.caltavan.common.base.adapter.*;

public class ProductsAdapter extends BaseRecyclerAdapter<Products.ProductItem> {

    public ProductsAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_products;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, Products.ProductItem entity) {
        Glide.with(context)
                .load(entity.getPicUrl())
                .placeholder(R.mipmap.promotion_loading)
                .into((ImageView) holder.getView(R.id.product_image));
        holder.setText(R.id.product_title, entity.getTitle());
        holder.setText(R.id.product_price, "¥" + entity.getPrice());
    }
}
