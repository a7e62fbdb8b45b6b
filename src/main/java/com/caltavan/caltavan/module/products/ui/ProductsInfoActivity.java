package com.caltavan.caltavan.module.products.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.caltavan.caltavan.R;
import com.caltavan.caltavan.common.base.BaseActivity;
import com.caltavan.caltavan.module.products.presenter.ProductsPresenter;
import com.caltavan.caltavan.module.products.presenter.ProductsPresenterImpl;

public class ProductsInfoActivity extends BaseActivity<ProductsPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_info);
        presenter = new ProductsPresenterImpl(this, null);
        ((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("SHORT_URL"));
        findViewById(R.id.coupon_button).setOnClickListener(
                v -> presenter.openUrl(this, getIntent().getStringExtra("COUPON_URL")));
    }
}
