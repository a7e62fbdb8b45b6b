package com.caltavan.caltavan.module.products.view;

import android.view.MenuItem;

import com.caltavan.caltavan.bean.Categorys;
import com.caltavan.caltavan.bean.Pictrues;
import com.caltavan.caltavan.bean.Products;

import java.util.List;

public interface ProductsView {

    default void onItemSearchClick(MenuItem item) {
    }

    void onGetProducts(Products products);

    default void onGetCategory(Categorys categorys) {
    }

    default void onGetCarouselPictrue(List<Pictrues.CarouselPictrue> carouselPictrues) {
    }

    default void onGetCategoryPictrue(List<Pictrues.CategoryPictrue> categoryPictrues) {
    }

    default void onGetPromotionPictrue(List<Pictrues.PromotionPictrue> promotionPictrues) {
    }
}
