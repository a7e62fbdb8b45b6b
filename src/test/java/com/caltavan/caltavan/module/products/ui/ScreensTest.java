/*
 * Drives the launched main screen and the product screens through the API server to check taps,
 * paging, search and the update dialog. Each test starts from a fresh launch with isFirstOpen
 * reset to true. In ProductsActivity, row counts include the footer that LRecyclerViewAdapter
 * appends, so 3 + 1 is one full page of three.
 */
package com.caltavan.caltavan.module.products.ui;

import android.app.*;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.caltavan.caltavan.*;
import com.caltavan.caltavan.bean.*;
import com.caltavan.caltavan.update.*;
import com.google.gson.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import static com.caltavan.caltavan.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ScreensTest {

    private MainActivity main;

    @Before
    public void launchMain() throws Exception {
        App.setIsFirstOpen(true);
        main = (MainActivity) launch();
    }

    /**
     * Waits until the row at that adapter position is bound, because rows appear only after the
     * data arrives.
     */
    private void click(int listId, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String startedUrl(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so each call checks the next
        // start. If nothing was started, it returns null and getDataString throws.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private ProductsActivity products(int rows) {
        // Builds the screen that main started, from that exact Intent, and then waits until its
        // row count equals rows.
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> count(products, R.id.products_recyclerview) == rows);
        return products;
    }

    @Test
    public void startShowsPageOneAndTabsThatListTheirCategory() {
        assertEquals(1 + 3 + 1, count(main, R.id.recyclerview));
        assertEquals("全部分类", main.tablayout.getTabAt(0).getText());
        main.tablayout.getTabAt(2).select();
        products(3 + 1);
        // products already consumed the started Intent, so feeding an empty category list must
        // start no further activity.
        main.onGetCategory(new Gson().fromJson("{categorylist:[]}", Categorys.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void picturesOpenTheirKeywordOrUrl() {
        ((ViewGroup) main.findViewById(R.id.ad_banner)).getChildAt(0).performClick();
        products(1 + 1);
        click(R.id.category_recyclerview, 1);
        assertEquals("http://shop.example/snack", startedUrl(main));
    }

    @Test
    public void listLoadsMoreThenSaysNoMoreAndRefreshes() {
        RecyclerView list = main.mRecyclerView;
        // Each scroll to the end loads one more page. With pages of three, that gives 6 products
        // after page 2 and 7 after page 3, which holds only one.
        for (int rows = 1 + 6 + 1; rows <= 1 + 7 + 1; rows++) {
            list.scrollBy(0, 9999);
            int expected = rows;
            waitFor(() -> count(main, R.id.recyclerview) == expected);
        }
        list.scrollBy(0, 9999);
        // Position 8 is the last of nine rows, the footer. After a further end-of-list scroll, it
        // should show the no-more hint.
        assertEquals("这里优惠这么多没喜欢的吗？", ((TextView) list.findViewHolderForAdapterPosition(8).itemView).getText().toString());
        list.scrollBy(0, -99999);
        // A down at y 9 on the list scrolled to the top, then an up at y 600, makes a 591-pixel
        // pull. LRecyclerView treats it as a refresh when it exceeds a quarter of the list height,
        // and page 1 then replaces the rows.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 9, 600, 0));
        waitFor(() -> count(main, R.id.recyclerview) == 1 + 3 + 1);
    }

    @Test
    public void productOpensCouponOrItsPageOrNothing() {
        click(R.id.recyclerview, 1);
        // The test expects a uland.taobao.com coupon to open directly, an empty coupon to open
        // nothing and any other coupon to lead to ProductsInfoActivity.
        assertEquals("https://uland.taobao.com/c?e=1", startedUrl(main));
        click(R.id.recyclerview, 3);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(R.id.recyclerview, 2);
        Activity info = Robolectric.buildActivity(ProductsInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("http://s.example/2", shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
        info.findViewById(R.id.coupon_button).performClick();
        assertEquals("https://coupon.example/2", startedUrl(info));
    }

    @Test
    public void searchFindsTitlesInAllCategories() {
        main.toolBar.getMenu().performIdentifierAction(R.id.ab_search, 0);
        ProductsActivity products = products(3 + 1);
        TextView search = (TextView) products.findViewById(R.id.search_edit);
        search.setText("秒杀");
        // onEditorAction fires the search box's listener, and the new keyword should narrow page 1
        // to two products.
        search.onEditorAction(0);
        waitFor(() -> count(products, R.id.products_recyclerview) == 2 + 1);
    }

    @Test
    public void firstResumeOffersANewerVersionOnly() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://shop.example/app.apk", startedUrl(main));
        assertFalse(App.isFirstOpen());
        // An answer whose versionCode is not above the installed one must not show a new dialog.
        // org.json accepts the unquoted keys and value.
        new UpdateCallback(main).onSuccess("{versionCode:1,versionName:'1.0',url:x}");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Only checks that this call returns without throwing.
        main.onActivityResult(1, Activity.RESULT_OK, null);
    }
}
