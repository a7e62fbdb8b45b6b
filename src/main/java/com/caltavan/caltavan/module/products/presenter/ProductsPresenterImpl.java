package com.caltavan.caltavan.module.products.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.caltavan.caltavan.bean.Categorys;
import com.caltavan.caltavan.bean.Pictrues;
import com.caltavan.caltavan.bean.Products;
import com.caltavan.caltavan.common.http.ApiClient;
import com.caltavan.caltavan.module.products.view.ProductsView;
import com.google.gson.Gson;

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
        ApiClient.get(context, "categorys", json -> view.onGetCategory(gson.fromJson(json, Categorys.class)));
    }

    @Override
    public void loadPictures(int type, String param) {
        ApiClient.get(context, "pictures?type=" + type + "&param=" + Uri.encode(param), json -> {
            Pictrues pictrues = gson.fromJson(json, Pictrues.class);
            view.onGetCarouselPictrue(pictrues.getCarouselPictrues());
            view.onGetCategoryPictrue(pictrues.getCategoryPictrues());
            view.onGetPromotionPictrue(pictrues.getPromotionPictrues());
        });
    }

    @Override
    public void loadProducts(String categoryId, int sortType, String keyword, int pageNumber) {
        ApiClient.get(context, "products?categoryId=" + Uri.encode(categoryId) + "&sortType=" + sortType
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
