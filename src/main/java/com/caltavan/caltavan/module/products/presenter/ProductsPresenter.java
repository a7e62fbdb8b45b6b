package com.caltavan.caltavan.module.products.presenter;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

/** Loads for a ProductsView; "" for a categoryId or keyword means all, pages count from 1. */
public interface ProductsPresenter {

    void start();

    void loadPictures(int type, String param);

    void loadProducts(String categoryId, int sortType, String keyword, int pageNumber);

    void openUrl(Activity activity, String url);

    /** A click on the search item calls the view's onItemSearchClick. */
    void setupSearchView(Menu menu, MenuItem item);
}
