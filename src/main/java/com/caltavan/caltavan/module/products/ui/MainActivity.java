/*
 * Runs the home screen: a paged two-column product grid under a header of carousel banner,
 * category icons and promotion tiles, plus a tab strip of categories. onCreate builds the header,
 * list and listeners, then asks the presenter for pictures and the first product page. The
 * presenter answers through the ProductsView callbacks, which fill the adapters; pageNumber and
 * totalPage are shared between onGetProducts and the refresh and load-more listeners. Taps on
 * products, banners, tiles and tabs log an analytics event and then open ProductsActivity,
 * ProductsInfoActivity or a URL through the presenter.
 */
package com.caltavan.caltavan.module.products.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caltavan.caltavan.App;
import com.caltavan.caltavan.R;
import com.caltavan.caltavan.update.UpdateCallback;
import com.caltavan.caltavan.update.UpdateChecker;
import com.caltavan.caltavan.bean.Categorys;
import com.caltavan.caltavan.bean.Pictrues;
import com.caltavan.caltavan.bean.Products;
import com.caltavan.caltavan.common.base.BaseActivity;
import com.caltavan.caltavan.common.base.listener.BaseItemClickListener;
import com.caltavan.caltavan.common.base.adapter.BaseRecyclerAdapter;
import com.caltavan.caltavan.common.base.adapter.BaseViewHolder;
import com.caltavan.caltavan.module.products.view.ProductsView;
import com.caltavan.caltavan.module.products.view.adapter.ProductsAdapter;
import com.caltavan.caltavan.module.products.presenter.ProductsPresenter;
import com.caltavan.caltavan.module.products.presenter.ProductsPresenterImpl;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends BaseActivity<ProductsPresenter> implements ProductsView {

    @BindView(R.id.productsToolBar) Toolbar toolBar;
    @BindView(R.id.recyclerview) LRecyclerView mRecyclerView;
    @BindView(R.id.tablayout) TabLayout tablayout;

    private Context context;
    /**
     * Categories from the last onGetCategory, with an all-categories entry inserted at index 0 so
     * a tab's position indexes straight into this list; null until the first response arrives.
     */
    private List<Categorys.CategoryItem> categorys;
    private LRecyclerViewAdapter recyclerAdapter;
    private ProductsAdapter productsAdapter;
    /**
     * Page to request next; starts at 1, is reset to 1 on refresh, and is overwritten by the page
     * number each response reports.
     */
    private int pageNumber = 1;
    /**
     * Page count from the last response; load-more stops once pageNumber reaches it. It is zero
     * before any response, so a load-more fired that early only marks the footer as no-more.
     */
    private int totalPage;
    /**
     * Together with keyword, an empty filter sent with every product request here; nothing in this
     * class changes either one, so the home list is unfiltered.
     */
    private String categoryId = "";
    private String keyword = "";
    /**
     * Sort mode passed unchanged to every loadProducts call from this screen.
     */
    int sortType = 2;
    private LinearLayout headerView;
    private RecyclerView promotionRecyclerView;
    private RecyclerView categoryRecyclerView;
    private BaseRecyclerAdapter<Pictrues.CategoryPictrue> categoryAdapter;
    private BaseRecyclerAdapter<Pictrues.PromotionPictrue> promotionAdapter;
    private Banner adBanner;
    private Products products;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;

        // The view reference lets the presenter deliver its results back through the ProductsView
        // callbacks below.
        presenter = new ProductsPresenterImpl(this, this);
        // Order matters: initHeaderViews creates headerView and the promotion and category
        // adapters, which initRecyclerView adds as the list header and setListeners registers
        // click handlers on; swapping these steps would hit null fields.
        initHeaderViews();
        initToolBar();
        initRecyclerView();
        setListeners();
        // Requests go out only after adapters and listeners exist, so the callbacks have views to
        // fill.
        loadData();

    }


    private void setListeners() {

        // Pull-to-refresh restarts at page 1 and also reloads the header pictures; onGetProducts
        // then replaces rather than appends the list, because the returned page is 1.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                presenter.loadPictures(0,"");
                presenter.loadProducts(categoryId, sortType, keyword, pageNumber);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 2 of 5, pageNumber becomes 3 and that page is requested;
                // once pageNumber equals totalPage, the footer switches to its no-more state
                // instead. pageNumber is advanced before the response arrives.
                if(pageNumber<totalPage){
                    pageNumber++;
                    presenter.loadProducts(categoryId, sortType, keyword, pageNumber);
                }else{
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        // The listener sits on the LRecyclerViewAdapter wrapper, and the position it reports is
        // used directly as an index into productsAdapter's data.
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if(productsAdapter.getData().size()>=i){
                    Products.ProductItem item = productsAdapter.getData().get(i);
                    MobclickAgent.onEvent(context,"____ProductClicked____");
                    String couponUrl = item.getCouponUrl();
                    // Products without a coupon URL do nothing when tapped.
                    if (!TextUtils.isEmpty(couponUrl)) {
                        // Records the coupon URL as a custom value with the fir SDK before
                        // navigating.
                        im.fir.sdk.FIR.addCustomizeValue("COUPON_URL", couponUrl);
                        // Coupon links on the uland.taobao.com host open through the presenter;
                        // any other coupon link opens ProductsInfoActivity with both the short URL
                        // and the coupon URL as extras.
                        if (couponUrl.contains("uland.taobao.com")) {
                            presenter.openUrl(MainActivity.this,item.getCouponUrl());
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, ProductsInfoActivity.class);
                            intent.putExtra("SHORT_URL", item.getShortUrl());
                            intent.putExtra("COUPON_URL", couponUrl);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Promotion tiles: action 2 opens ProductsActivity with the tile's value as PARAM, action
        // 1 hands the value to the presenter as a URL, and any other action only logs the event.
        promotionAdapter.setOnItemClickListener(new BaseItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Pictrues.PromotionPictrue pictrue = promotionAdapter.getData().get(i);
                Map<String, String> map = new HashMap<>();
                // Prefixing an empty string turns a null name into the text null, so the event map
                // never holds a null value.
                map.put("PROMOTION_NAME", "" + pictrue.getPicName());
                MobclickAgent.onEventValue(MainActivity.this, "____PromotionSelected____", map, 0);
                if (pictrue.getAction() == 2) {
                    //open ProductsActivity
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, ProductsActivity.class);
                    intent.putExtra("PARAM", pictrue.getValue());
                    startActivity(intent);
                } else if (pictrue.getAction() == 1) {
                    //open Url
                    presenter.openUrl(MainActivity.this,pictrue.getValue());
                }
            }
        });

        // Category tiles follow the same action codes as promotions, but the name is stored as is,
        // without the empty-string prefix.
        categoryAdapter.setOnItemClickListener(new BaseItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Pictrues.CategoryPictrue pictrue = categoryAdapter.getData().get(i);
                Map<String, String> map = new HashMap<>();
                map.put("CATEGORY_NAME", pictrue.getPicName());
                MobclickAgent.onEventValue(MainActivity.this, "_CategorySelected_", map, 0);
                if (pictrue.getAction() == 2) {
                    //open ProductsActivity
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, ProductsActivity.class);
                    intent.putExtra("PARAM", pictrue.getValue());
                    startActivity(intent);
                } else if (pictrue.getAction() == 1) {
                    //open Url
                    presenter.openUrl(MainActivity.this,pictrue.getValue());
                }
            }
        });


    }

    private void initHeaderViews() {
        // Inflated with no parent; initRecyclerView later adds it to the product list as a header
        // row.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.rec_mian_header, null);
        adBanner = headerView.findViewById(R.id.ad_banner);
        categoryRecyclerView = headerView.findViewById(R.id.category_recyclerview);
        promotionRecyclerView = headerView.findViewById(R.id.promotion_recyclerview);
        // Promotions are laid out in a two-column grid that grows vertically.
        promotionRecyclerView.setLayoutManager(new GridLayoutManager(this,2,LinearLayoutManager.VERTICAL,false));
        promotionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both header adapters start with null data; onGetPromotionPictrue and
        // onGetCategoryPictrue fill them later.
        promotionAdapter = new BaseRecyclerAdapter<Pictrues.PromotionPictrue>(this,null) {
            @Override
            public int getItemLayoutId(int i) {
                return R.layout.item_main_promotion;
            }

            @Override
            public void convert(BaseViewHolder holder, int i, Pictrues.PromotionPictrue entity) {
                // The loading image shows both while the picture loads and if it fails; RESULT
                // caches the transformed image on disk, and a half-size thumbnail is shown first.
                Glide.with(context)
                        .load(entity.getPicUrl())
                        .placeholder(R.mipmap.promotion_loading)
                        .error(R.mipmap.promotion_loading)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .thumbnail(0.5f)
                        .into((ImageView) holder.getView(R.id.promotion_image));
            }
        };
        promotionRecyclerView.setAdapter(promotionAdapter);

        // With a horizontal GridLayoutManager the span count means rows, so the categories form
        // two rows that scroll sideways.
        GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(manager);
        categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        categoryAdapter = new BaseRecyclerAdapter<Pictrues.CategoryPictrue>(this,null) {
            @Override
            public int getItemLayoutId(int i) {
                return R.layout.item_main_category;
            }

            @Override
            public void convert(BaseViewHolder holder, int i, Pictrues.CategoryPictrue entity) {
                Glide.with(context)
                        .load(entity.getPicUrl())
                        .placeholder(R.mipmap.category_icon_loading)
                        .error(R.mipmap.category_icon_loading)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into((ImageView) holder.getView(R.id.categorys_image));
                holder.setText(R.id.categorys_name, entity.getPicName());
            }
        };
        categoryRecyclerView.setAdapter(categoryAdapter);

    }

    /**
     * Runs two update checks, the app's own UpdateChecker and the fir service, and both report to
     * an UpdateCallback on this activity.
     */
    private void checkUpdate() {
        UpdateChecker updateChecker = new UpdateChecker();
        updateChecker.check(new UpdateCallback(MainActivity.this));
        im.fir.sdk.FIR.checkForUpdateInFIR("YOUR_FIR_API_TOKEN", new UpdateCallback(MainActivity.this));
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        // getSupportActionBar can return null; the catch lets onCreate continue in that case.
        try {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void loadData() {
        // Starts the presenter, then requests the header pictures and the first product page with
        // the current empty filters.
        presenter.start();
        presenter.loadPictures(0,"");
        presenter.loadProducts(categoryId, sortType, keyword, pageNumber);
    }

    private void initRecyclerView() {
        productsAdapter = new ProductsAdapter(this);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        // ProductsAdapter is wrapped so LRecyclerView can add header, refresh and footer rows;
        // click listeners and change notifications therefore go to the wrapper.
        recyclerAdapter = new LRecyclerViewAdapter(productsAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(recyclerAdapter);
        // headerView must already exist at this point, which is why initHeaderViews runs before
        // this method.
        recyclerAdapter.addHeaderView(headerView);

        // The three footer texts shown while loading more, when there is no more data, and on a
        // network error.
        mRecyclerView.setFooterViewHint("一大波优惠来袭……", "这里优惠这么多没喜欢的吗？", "这么多优惠网速不給力啊┭┮﹏┭┮");
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorAccent, android.R.color.white);
        mRecyclerView.setRefreshProgressStyle(5);
        mRecyclerView.setLoadingMoreProgressStyle(23);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_products, menu);
        // The search item is made visible, then passed together with the menu to the presenter's
        // setupSearchView.
        MenuItem menuItem = menu.findItem(R.id.ab_search);
        menuItem.setVisible(true);
        presenter.setupSearchView(menu, menuItem);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is consumed with no action; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Update checks run only while the app-wide first-open flag is set, and the flag is
        // cleared right after, so later resumes skip them.
        if (App.isFirstOpen()) {
            checkUpdate();
            App.setIsFirstOpen(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemSearchClick(MenuItem item) {
        MobclickAgent.onEvent(this, "____Search____");
        Intent intent = new Intent();
        intent.setClass(this, ProductsActivity.class);
        intent.putExtra("CATEGORY_ID", "");
        startActivity(intent);
    }

    @Override
    public void onGetProducts(Products products) {
        // Ends the refresh or load-more state, passing the number of items on this page.
        mRecyclerView.refreshComplete(products.getList().size());
        recyclerAdapter.notifyDataSetChanged();
        com.debuglog.core.DebugLog.d(String.format(Locale.CHINA, "PageNumber :%s; TotalPage :%s", products.getPageNumber(), products.getTotalPage()));
        // Page state follows what the response reports, not what was requested. Page 1, from the
        // first load or a refresh, replaces the list; later pages append to it.
        pageNumber = products.getPageNumber();
        totalPage = products.getTotalPage();
        this.products = products;
        if (pageNumber == 1){
            productsAdapter.setData(products.getList());
        }else{
            productsAdapter.addData(products.getList());
        }
    }

    @Override
    public void onGetCategory(Categorys categorys) {
        // An all-categories entry with an empty id goes to index 0 of the received list, so tab
        // position i matches this.categorys.get(i).
        Categorys.CategoryItem item = new Categorys.CategoryItem();
        item.setCategoryName("全部分类");
        item.setCategoryId("");
        this.categorys = categorys.getCategorylist();
        this.categorys.add(0, item);

        // Old tabs and listeners are cleared first, so a repeated response neither duplicates tabs
        // nor stacks selection listeners.
        if (tablayout.getTabCount() > 0) {
            tablayout.clearOnTabSelectedListeners();
            tablayout.removeAllTabs();
        }
        for (Categorys.CategoryItem category : this.categorys) {
            TabLayout.Tab tab = tablayout.newTab();
            tab.setText(category.getCategoryName());
            tab.setTag(category);
            tablayout.addTab(tab);
        }

        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not start ProductsActivity. Reselecting does nothing, so a tap on the tab that is
        // already selected opens nothing.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (MainActivity.this.categorys != null) {
                    Categorys.CategoryItem item = MainActivity.this.categorys.get(tab.getPosition());
                    Map<String, String> map = new HashMap<>();
                    map.put("CATEGORY_NAME", item.getCategoryName());
                    MobclickAgent.onEventValue(MainActivity.this,"____TabSelected____",map, 0);
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, ProductsActivity.class);
                    intent.putExtra("CATEGORY_ID", item.getCategoryId());
                    startActivity(intent);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onGetCarouselPictrue(final List<Pictrues.CarouselPictrue> carouselPictrues) {
        // The banner is hidden for a null or empty list and shown otherwise.
        if (carouselPictrues != null && carouselPictrues.size() != 0) {
            adBanner.setVisibility(View.VISIBLE);
            // The list items themselves are the banner images; the loader casts each one back to
            // CarouselPictrue to get its URL, then crops it to fill with a cross-fade.
            adBanner.setImages(carouselPictrues).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object o, ImageView imageView) {
                    Pictrues.CarouselPictrue pictrue = (Pictrues.CarouselPictrue) o;
                    Glide.with(context)
                            .load(pictrue.getPicUrl())
                            .error(R.mipmap.banner_loading)
                            .placeholder(R.mipmap.banner_loading)
                            .centerCrop()
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .thumbnail(0.5f)
                            .into(imageView);
                }
            }).start();

            // Banners use the same action codes as the tiles: 2 opens ProductsActivity with PARAM,
            // and 1 opens the value as a URL.
            adBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (carouselPictrues.size() >= position) {
                        Pictrues.CarouselPictrue pictrue = carouselPictrues.get(position);
                        Map<String,String> map = new HashMap<>();
                        map.put("BANNER_NAME",""+pictrue.getPicName());
                        MobclickAgent.onEventValue(MainActivity.this,"____BannerSelected____",map, 0);
                        if (pictrue.getAction() == 2) {
                            //open ProductsActivity
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, ProductsActivity.class);
                            intent.putExtra("PARAM", pictrue.getValue());
                            startActivity(intent);
                        } else if (pictrue.getAction() == 1) {
                            //open Url
                            presenter.openUrl(MainActivity.this,pictrue.getValue());
                        }
                    }

                }
            });

        } else {
            adBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetCategoryPictrue(List<Pictrues.CategoryPictrue> categoryPictrues) {
        // Replaces the category tile data with the new list.
        categoryAdapter.setData(categoryPictrues);
    }

    @Override
    public void onGetPromotionPictrue(List<Pictrues.PromotionPictrue> promotionPictrues) {
        // Replaces the promotion tile data with the new list.
        promotionAdapter.setData(promotionPictrues);
    }

    /**
     * Every activity result is passed to CallbackContext from the imported auth library.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //实现onActivityResult回调
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }
}
