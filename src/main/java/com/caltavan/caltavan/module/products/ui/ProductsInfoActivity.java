/*
 * Shows a product's page from the SHORT_URL extra in a WebView. The coupon button opens the
 * COUPON_URL extra through the presenter's ACTION_VIEW intent. The presenter has a null view, so
 * only openUrl may be used on it.
 */
package com.caltavan.caltavan.module.products.ui;

import android.os.*;
import android.webkit.*;

import com.caltavan.caltavan.*;
import com.caltavan.caltavan.common.base.*;
import com.caltavan.caltavan.module.products.presenter.*;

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
