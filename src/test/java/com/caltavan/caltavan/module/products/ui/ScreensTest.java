package com.caltavan.caltavan.module.products.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the screens, through the app as it runs, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ScreensTest {

    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = (MainActivity) Start.launch();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(Activity activity, int listId, int position) {
        Start.waitFor(() -> ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position) != null);
        ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void startShowsTabsPicturesAndFirstPage() {
        assertEquals(3, main.tablayout.getTabCount());
        assertEquals("全部分类", main.tablayout.getTabAt(0).getText());
        assertEquals("美食", main.tablayout.getTabAt(2).getText());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.promotion_recyclerview)).getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.ad_banner)).getChildCount());
        assertEquals(1 + 3 + 1, main.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tabOpensItsCategory() {
        main.tablayout.getTabAt(2).select();
        assertEquals("2", started(main).getStringExtra("CATEGORY_ID"));
    }

    @Test
    public void picturesOpenProductsOrUrl() {
        ((ViewGroup) main.findViewById(R.id.ad_banner)).getChildAt(0).performClick();
        assertEquals("羽绒服", started(main).getStringExtra("PARAM"));
        click(main, R.id.category_recyclerview, 1);
        assertEquals("http://shop.example.com/snack", started(main).getDataString());
        click(main, R.id.promotion_recyclerview, 0);
        assertEquals("秒杀", started(main).getStringExtra("PARAM"));
    }

    @Test
    public void listLoadsMorePagesThenSaysNoMoreAndRefreshes() {
        RecyclerView.Adapter rows = main.mRecyclerView.getAdapter();
        for (int products : new int[] {6, 7}) {
            main.mRecyclerView.scrollBy(0, 10000);
            Start.waitFor(() -> rows.getItemCount() == 1 + products + 1);
        }
        main.mRecyclerView.scrollBy(0, 10000);
        TextView footer = (TextView) main.mRecyclerView.findViewHolderForAdapterPosition(rows.getItemCount() - 1).itemView;
        assertEquals("这里优惠这么多没喜欢的吗？", footer.getText().toString());
        main.mRecyclerView.scrollToPosition(0);
        Start.waitFor(() -> !main.mRecyclerView.canScrollVertically(-1));
        main.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        main.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
        Start.waitFor(() -> rows.getItemCount() == 1 + 3 + 1);
    }

    @Test
    public void productClickOpensCouponOrInfoOrNothing() {
        click(main, R.id.recyclerview, 1);
        assertEquals("https://uland.taobao.com/c?e=1", started(main).getDataString());
        click(main, R.id.recyclerview, 2);
        Intent info = started(main);
        assertEquals(ProductsInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("http://s.example.com/2", info.getStringExtra("SHORT_URL"));
        assertEquals("https://coupon.example.com/2", info.getStringExtra("COUPON_URL"));
        click(main, R.id.recyclerview, 3);
        assertNull(started(main));
    }

    @Test
    public void searchItemOpensAllCategories() {
        main.toolBar.getMenu().performIdentifierAction(R.id.ab_search, 0);
        assertEquals("", started(main).getStringExtra("CATEGORY_ID"));
    }

    @Test
    public void firstResumeOffersANewerVersionOnly() {
        Start.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("http://shop.example.com/app.apk", started(main).getDataString());
        assertFalse(App.isFirstOpen());
        new UpdateCallback(main).onSuccess("{\"versionCode\":1,\"versionName\":\"1.0\",\"url\":\"x\"}");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        main.onActivityResult(1, Activity.RESULT_OK, null);
    }

    @Test
    public void productsOfCategoryAndKeywordThenSearch() {
        Intent intent = new Intent(main, ProductsActivity.class).putExtra("CATEGORY_ID", "2").putExtra("PARAM", "秒杀");
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) products.findViewById(R.id.products_recyclerview);
        Start.waitFor(() -> list.getAdapter().getItemCount() == 1 + 1);
        TextView search = (TextView) products.findViewById(R.id.search_edit);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Start.waitFor(() -> list.getAdapter().getItemCount() == 3 + 1);
    }

    @Test
    public void infoShowsPageAndOpensCoupon() {
        Intent intent = new Intent(main, ProductsInfoActivity.class).putExtra("SHORT_URL", "http://s.example.com/2")
                .putExtra("COUPON_URL", "https://coupon.example.com/2");
        ProductsInfoActivity info = Robolectric.buildActivity(ProductsInfoActivity.class, intent).setup().get();
        assertEquals("http://s.example.com/2", shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
        info.findViewById(R.id.coupon_button).performClick();
        assertEquals("https://coupon.example.com/2", started(info).getDataString());
    }
}
