/*
 * Lists the actions a products screen asks of its presenter. The load methods answer later through
 * ProductsView callbacks, not through return values.
 */
package com.caltavan.caltavan.module.products.presenter;

import android.app.*;
import android.view.*;

public interface ProductsPresenter {

    void start();

    void loadPictures(int type, String param);

    void loadProducts(String categoryId, int sortType, String keyword, int pageNumber);

    void openUrl(Activity activity, String url);

    void setupSearchView(Menu menu, MenuItem item);
}
