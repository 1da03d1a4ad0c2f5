/*
 * Robolectric tests of HotDetailActivity, each opened by tapping a row of the hot list on
 * MainActivity. openRow follows the started activity, waits until the web view has been given a
 * URL, and then idles for background loads. Rows 0 and 2 are type "1" tweets and show a picture,
 * icon and name; row 1 is type "0" and shows only the picture. The tests also cover the bottom bar
 * that appears past 180dp of scroll, the page's JavaScript bridge, and the return button.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotDetailActivityTest {

    /** Taps the hot list's row (0: type "1", 1: type "0", 2: type "1") and starts the detail it opens, loaded. */
    private static HotDetailActivity openRow(int row) throws Exception {
        MainActivity main = AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView rv = main.findViewById(R.id.hot_page_rv);
        // The row's view exists only after the tweets have arrived.
        AppHost.waitFor(() -> rv.getChildCount() > row, 10000);
        rv.getChildAt(row).performClick();
        HotDetailActivity detail = AppHost.follow(main, 5000);
        // waitFor keeps polling while getLastLoadedUrl() is null, so the detail has started
        // loading its page.
        AppHost.waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.hot_detail_webview)).getLastLoadedUrl(), 5000);
        // Extra idle time for the Glide loads that the drawable checks below read.
        AppHost.idle(500);
        return detail;
    }

    /** Gives the web view a long page's height (Robolectric renders none) and scrolls the page to y. */
    private static void scrollTo(HotDetailActivity detail, int y) {
        View scroll = detail.findViewById(R.id.out_scroll_layout);
        // The web view renders no content here, so a minimum height gives the scroll view room to
        // scroll; the remeasure at the current exact size and the relayout apply that height
        // before scrollTo.
        detail.findViewById(R.id.hot_detail_webview).setMinimumHeight(5000);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(scroll.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(scroll.getHeight(), View.MeasureSpec.EXACTLY));
        scroll.layout(scroll.getLeft(), scroll.getTop(), scroll.getRight(), scroll.getBottom());
        scroll.scrollTo(0, y);
        // This fails if the scroll view clamped y, which would mean the page was not tall enough.
        assertEquals(y, scroll.getScrollY());
    }

    private static void assertOpensGameDetail(HotDetailActivity detail, String name) {
        // The intent the detail screen started most recently, whose component and extras show what
        // it opened.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getExtras().getString("name"));
    }

    @Test
    public void gameTweetShowsPictureIconNameAndPage() throws Exception {
        HotDetailActivity detail = openRow(2);
        ImageView top = detail.findViewById(R.id.hot_detail_top_bg);
        assertEquals("2pic", top.getTransitionName());
        assertTrue(top.getDrawable() instanceof GlideDrawable);
        assertTrue(((ImageView) detail.findViewById(R.id.hot_detail_icon)).getDrawable() instanceof GlideDrawable);
        assertEquals("每日天气", ((TextView) detail.findViewById(R.id.hot_detail_name)).getText().toString());
        assertEquals(AppHost.backend().origin() + "/tweet/2.html",
                shadowOf((WebView) detail.findViewById(R.id.hot_detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void articleTweetShowsNoIconNameOrBottomBar() throws Exception {
        HotDetailActivity detail = openRow(1);
        assertTrue(((ImageView) detail.findViewById(R.id.hot_detail_top_bg)).getDrawable() instanceof GlideDrawable);
        // For a type "0" tweet the icon is not a Glide drawable and the name stays empty.
        assertFalse(((ImageView) detail.findViewById(R.id.hot_detail_icon)).getDrawable() instanceof GlideDrawable);
        assertEquals("", ((TextView) detail.findViewById(R.id.hot_detail_name)).getText().toString());
        assertEquals(AppHost.backend().origin() + "/tweet/1.html",
                shadowOf((WebView) detail.findViewById(R.id.hot_detail_webview)).getLastLoadedUrl());
        scrollTo(detail, 1000);
        // Even scrolled past the threshold, an article tweet keeps the bottom bar hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.hot_detail_bottom_layout).getVisibility());
    }

    @Test
    public void scrollingPast180dpShowsBottomBarThatOpensGameDetail() throws Exception {
        HotDetailActivity detail = openRow(0);
        View bar = detail.findViewById(R.id.hot_detail_bottom_layout);
        // 180dp in pixels, truncated; at a density of 2.0 it would be 360.
        int threshold = (int) (180 * detail.getResources().getDisplayMetrics().density);
        scrollTo(detail, threshold);
        // At exactly the threshold the bar stays gone, and one pixel more shows it, so the rule is
        // strictly greater than 180dp.
        assertEquals(View.GONE, bar.getVisibility());
        scrollTo(detail, threshold + 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        AppHost.idle(100);
        assertOpensGameDetail(detail, "方块消消乐");
    }

    @Test
    public void pageScriptOpensGameDetail() throws Exception {
        HotDetailActivity detail = openRow(2);
        // The page calls box.actionFromJs(name): only methods marked @JavascriptInterface are reachable.
        Object box = shadowOf((WebView) detail.findViewById(R.id.hot_detail_webview)).getJavascriptInterface("box");
        // The object registered as "box" is called by reflection, as the page's script would call
        // it.
        Method action = box.getClass().getMethod("actionFromJs", String.class);
        assertTrue(action.isAnnotationPresent(JavascriptInterface.class));
        action.invoke(box, "每日天气");
        assertOpensGameDetail(detail, "每日天气");
    }

    @Test
    public void returnButtonGoesBack() throws Exception {
        HotDetailActivity detail = openRow(1);
        detail.findViewById(R.id.return_btn).performClick();
        AppHost.idle(100);
        // The return button finishes the activity rather than starting another one.
        assertTrue(detail.isFinishing());
    }
}
