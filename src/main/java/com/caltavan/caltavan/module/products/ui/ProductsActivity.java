package com.caltavan.caltavan.module.products.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.caltavan.caltavan.R;
import com.caltavan.caltavan.bean.Products;
import com.caltavan.caltavan.common.base.BaseActivity;
import com.caltavan.caltavan.module.products.presenter.ProductsPresenter;
import com.caltavan.caltavan.module.products.presenter.ProductsPresenterImpl;
import com.caltavan.caltavan.module.products.view.ProductsView;
import com.caltavan.caltavan.module.products.view.adapter.ProductsAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class ProductsActivity extends BaseActivity<ProductsPresenter> implements ProductsView {

    private LRecyclerView recyclerView;
    private ProductsAdapter productsAdapter;
    private String categoryId;
    private String keyword;
    private int pageNumber = 1;
    private int totalPage;
    int sortType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        presenter = new ProductsPresenterImpl(this, this);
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
        recyclerView.setFooterViewHint("一大波优惠来袭……", "这里优惠这么多没喜欢的吗？", "这么多优惠网速不給力啊┭┮﹏┭┮");
        recyclerView.setOnRefreshListener(this::loadFirstPage);
        recyclerView.setOnLoadMoreListener(() -> {
            if (pageNumber < totalPage) {
                presenter.loadProducts(categoryId, sortType, keyword, pageNumber + 1);
            } else {
                recyclerView.setNoMore(true);
            }
        });
        recyclerAdapter.setOnItemClickListener((view, i) -> {
            // As on MainActivity.
            Products.ProductItem item = productsAdapter.getData().get(i);
            String couponUrl = item.getCouponUrl();
            if (TextUtils.isEmpty(couponUrl)) {
                return;
            }
            if (couponUrl.contains("uland.taobao.com")) {
                presenter.openUrl(this, couponUrl);
            } else {
                Intent intent = new Intent(this, ProductsInfoActivity.class);
                intent.putExtra("SHORT_URL", item.getShortUrl());
                intent.putExtra("COUPON_URL", couponUrl);
                startActivity(intent);
            }
        });
        loadFirstPage();
    }

    private void loadFirstPage() {
        recyclerView.setNoMore(false);
        presenter.loadProducts(categoryId, sortType, keyword, 1);
    }

    @Override
    public void onGetProducts(Products products) {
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
