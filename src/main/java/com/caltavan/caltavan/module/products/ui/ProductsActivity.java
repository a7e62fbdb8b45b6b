/*
 * Shows a two-column grid of products for the category and keyword from the starting Intent and
 * loads them page by page. Page 1 comes from onCreate, the search box and pull-to-refresh, and it
 * replaces the rows. Reaching the end asks for the next page until pageNumber reaches totalPage,
 * and then the no-more footer shows. onGetProducts stores the page number the server answered, so
 * paging follows the server's numbers. A tap on a product opens its coupon link directly or opens
 * ProductsInfoActivity.
 */
package com.caltavan.caltavan.module.products.ui;

import android.content.*;
import android.os.*;
import android.support.v7.widget.*;
import android.text.*;
import android.widget.*;

import com.caltavan.caltavan.*;
import com.caltavan.caltavan.bean.*;
import com.caltavan.caltavan.common.base.*;
import com.caltavan.caltavan.module.products.presenter.*;
import com.caltavan.caltavan.module.products.view.adapter.*;
import com.github.jdsjlzx.recyclerview.*;

public class ProductsActivity extends BaseActivity<ProductsPresenter> {

    private LRecyclerView recyclerView;
    private ProductsAdapter productsAdapter;
    private String categoryId;
    private String keyword;
    private int pageNumber = 1;
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        // The view is given as a method reference because ProductsView has one abstract method.
        // Its other callbacks keep their empty defaults.
        presenter = new ProductsPresenterImpl(this, this::onGetProducts);
        // getExtras() must be non-null, so the Intent needs at least one extra. A missing key
        // gives the empty string.
        categoryId = getIntent().getExtras().getString("CATEGORY_ID", "");
        keyword = getIntent().getExtras().getString("PARAM", "");

        TextView searchEdit = (TextView) findViewById(R.id.search_edit);
        searchEdit.setText(keyword);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            keyword = v.getText().toString().trim();
            loadFirstPage();
            return true;
        });

        productsAdapter = new ProductsAdapter(this);
        LRecyclerViewAdapter recyclerAdapter = new LRecyclerViewAdapter(productsAdapter);
        recyclerView = (LRecyclerView) findViewById(R.id.products_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setOnRefreshListener(this::loadFirstPage);
        recyclerView.setOnLoadMoreListener(() -> {
            // For example, after page 2 of 3, 2 < 3 asks for page 3. Once page 3 has arrived, the
            // next end-of-list scroll sets no more.
            if (pageNumber < totalPage) {
                presenter.loadProducts(categoryId, 2, keyword, pageNumber + 1);
            } else {
                recyclerView.setNoMore(true);
            }
        });
        recyclerAdapter.setOnItemClickListener((view, i) -> {
            Products.ProductItem item = productsAdapter.getData().get(i);
            String couponUrl = item.getCouponUrl();
            if (TextUtils.isEmpty(couponUrl)) {
                return;
            }
            if (couponUrl.contains("uland.taobao.com")) {
                presenter.openUrl(this, couponUrl);
            } else {
                startActivity(new Intent(this, ProductsInfoActivity.class)
                        .putExtra("SHORT_URL", item.getShortUrl()).putExtra("COUPON_URL", couponUrl));
            }
        });
        loadFirstPage();
    }

    private void loadFirstPage() {
        recyclerView.setNoMore(false);
        presenter.loadProducts(categoryId, 2, keyword, 1);
    }

    private void onGetProducts(Products products) {
        // Ends the loading state so that a later scroll to the end can ask for more again.
        recyclerView.refreshComplete(products.getList().size());
        pageNumber = products.getPageNumber();
        totalPage = products.getTotalPage();
        if (pageNumber == 1) {
            productsAdapter.setData(products.getList());
        } else {
            productsAdapter.addData(products.getList());
        }
    }
}
