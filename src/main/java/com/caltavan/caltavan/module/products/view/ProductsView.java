/*
 * Receives the presenter's answers on the main thread. Only onGetProducts is abstract, so a lambda
 * or method reference can stand for the view, as in ProductsActivity, and screens override just
 * the defaults they need.
 */
package com.caltavan.caltavan.module.products.view;

import android.view.*;

import com.caltavan.caltavan.bean.*;

import java.util.*;

/** A screen overrides the answers that it shows. */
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
