/*
 * Turns screen requests into API calls through App.get and hands the Gson-parsed answers to the
 * ProductsView. The answers arrive on the main thread because App.get posts its callbacks there. A
 * failed request only reaches App.Callback's default onFail, which logs it, so the view is told
 * nothing.
 */
package com.caltavan.caltavan.module.products.presenter;

import android.app.*;
import android.content.*;
import android.net.*;
import android.view.*;

import com.caltavan.caltavan.*;
import com.caltavan.caltavan.bean.*;
import com.caltavan.caltavan.module.products.view.*;
import com.google.gson.*;

public class ProductsPresenterImpl implements ProductsPresenter {

    private final Context context;
    private final ProductsView view;
    private final Gson gson = new Gson();

    public ProductsPresenterImpl(Context context, ProductsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
        App.get(context, "categorys", json -> view.onGetCategory(gson.fromJson(json, Categorys.class)));
    }

    @Override
    public void loadPictures(int type, String param) {
        // Uri.encode percent-escapes param so that spaces, & or non-ASCII text cannot break the
        // query. For example, "a&b" becomes "a%26b".
        App.get(context, "pictures?type=" + type + "&param=" + Uri.encode(param), json -> {
            Pictrues pictrues = gson.fromJson(json, Pictrues.class);
            // Each list is passed on as parsed, so it is null when the answer lacks it.
            view.onGetCarouselPictrue(pictrues.carouselPictrues);
            view.onGetCategoryPictrue(pictrues.categoryPictrues);
            view.onGetPromotionPictrue(pictrues.promotionPictrues);
        });
    }

    @Override
    public void loadProducts(String categoryId, int sortType, String keyword, int pageNumber) {
        App.get(context, "products?categoryId=" + Uri.encode(categoryId) + "&sortType=" + sortType
                + "&keyword=" + Uri.encode(keyword) + "&pageNumber=" + pageNumber,
                json -> view.onGetProducts(gson.fromJson(json, Products.class)));
    }

    @Override
    public void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void setupSearchView(Menu menu, MenuItem item) {
        item.setOnMenuItemClickListener(clicked -> {
            view.onItemSearchClick(clicked);
            return true;
        });
    }
}
