package com.caltavan.caltavan.module.products.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltavan.caltavan.App;
import com.caltavan.caltavan.R;
import com.caltavan.caltavan.Start;
import com.caltavan.caltavan.update.UpdateCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.caltavan.caltavan.Start.count;
import static com.caltavan.caltavan.Start.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs, as the app runs them against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ScreensTest {

    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = (MainActivity) Start.launch();
    }

    private void click(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the activity that main started last, and waits until it lists rows rows. */
    private ProductsActivity products(int rows) {
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> count(products, R.id.products_recyclerview) == rows);
        return products;
    }

    @Test
    public void startShowsTabsPicturesAndFirstPage() {
        assertEquals("全部分类", main.tablayout.getTabAt(0).getText());
        assertEquals("美食", main.tablayout.getTabAt(2).getText());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.ad_banner)).getChildCount());
        assertEquals(2, count(main, R.id.promotion_recyclerview));
        assertEquals(1 + 3 + 1, count(main, R.id.recyclerview));
    }

    @Test
    public void tabListsItsCategory() {
        main.tablayout.getTabAt(2).select();
        products(3 + 1);
    }

    @Test
    public void picturesOpenTheirKeywordOrUrl() {
        ((ViewGroup) main.findViewById(R.id.ad_banner)).getChildAt(0).performClick();
        products(1 + 1);
        click(main, R.id.category_recyclerview, 1);
        assertEquals("http://shop.example.com/snack", shadowOf(main).getNextStartedActivity().getDataString());
        click(main, R.id.promotion_recyclerview, 0);
        products(2 + 1);
    }

    @Test
    public void listLoadsMoreThenSaysNoMoreAndRefreshes() {
        for (int rows = 1 + 6 + 1; rows <= 1 + 7 + 1; rows++) {
            main.mRecyclerView.scrollBy(0, 9999);
            int expected = rows;
            waitFor(() -> count(main, R.id.recyclerview) == expected);
        }
        main.mRecyclerView.scrollBy(0, 9999);
        TextView footer = (TextView) main.mRecyclerView.findViewHolderForAdapterPosition(8).itemView;
        assertEquals("这里优惠这么多没喜欢的吗？", footer.getText().toString());
        main.mRecyclerView.scrollToPosition(0);
        waitFor(() -> !main.mRecyclerView.canScrollVertically(-1));
        main.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
        main.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 9, 600, 0));
        waitFor(() -> count(main, R.id.recyclerview) == 1 + 3 + 1);
    }

    @Test
    public void productOpensCouponOrItsPageOrNothing() {
        click(main, R.id.recyclerview, 1);
        assertEquals("https://uland.taobao.com/c?e=1", shadowOf(main).getNextStartedActivity().getDataString());
        click(main, R.id.recyclerview, 3);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.recyclerview, 2);
        Activity info = Robolectric.buildActivity(ProductsInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("http://s.example.com/2", shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
        info.findViewById(R.id.coupon_button).performClick();
        assertEquals("https://coupon.example.com/2", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchFindsTitlesOfAllCategories() {
        main.toolBar.getMenu().performIdentifierAction(R.id.ab_search, 0);
        TextView search = (TextView) products(3 + 1).findViewById(R.id.search_edit);
        search.setText("秒杀");
        search.onEditorAction(0);
        waitFor(() -> count((Activity) search.getContext(), R.id.products_recyclerview) == 2 + 1);
    }

    @Test
    public void firstResumeOffersANewerVersionOnly() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("http://shop.example.com/app.apk", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(App.isFirstOpen());
        new UpdateCallback(main).onSuccess("{versionCode:1,versionName:'1.0',url:x}");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        main.onActivityResult(1, Activity.RESULT_OK, null);
    }
}
