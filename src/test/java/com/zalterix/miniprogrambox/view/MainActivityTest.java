/*
 * Robolectric tests of MainActivity: the four bottom tabs and their pages, a pager that ignores
 * swipes, back pressed twice to exit, and the hot tab's tweet list loaded from the test backend
 * through AppHost. NAMES and TYPES give the expected tweets in list order, and hotList waits until
 * that many rows are laid out. One test points the app at a local HttpServer that fails only the
 * tweet request, then points it back at the backend in finally.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Parallel arrays: entry i is the name and type of the tweet in row i.
     */
    private static final String[] NAMES = {"方块消消乐", "本周小游戏精选", "每日天气", "小程序使用小技巧"};
    private static final String[] TYPES = {"1", "0", "1", "0"};

    /** MainActivity as the splash starts it. */
    private static MainActivity startMain() throws Exception {
        return AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The hot list once the tweets have arrived. */
    private static RecyclerView hotList(MainActivity main) throws Exception {
        RecyclerView rv = main.findViewById(R.id.hot_page_rv);
        AppHost.waitFor(() -> rv.getChildCount() >= NAMES.length, 10000);
        return rv;
    }

    @Test
    public void tappingATabShowsItsPage() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ViewPager pager = main.findViewById(R.id.main_vp);
        String[] titles = {"热门", "游戏", "搜索", "我的"};
        int[] selectors = {R.drawable.page_1_tab_selector, R.drawable.page_2_tab_selector,
                R.drawable.page_4_tab_selector, R.drawable.page_5_tab_selector};
        Class<?>[] pages = {HotPageFragment.class, GamePageFragment.class, SearchPageFragment.class, MyPageFragment.class};
        assertEquals(4, tabs.getTabCount());
        // Starting from the last tab makes every click change the page, from the initial page 0
        // through to tab 0 at the end.
        for (int i = 3; i >= 0; i--) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.title)).getText().toString());
            // The icon must be created from the tab's selector drawable resource.
            assertEquals(selectors[i], shadowOf(((ImageView) tab.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            ((View) tab.getParent()).performClick();
            AppHost.idle(100);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tab.isSelected());
            // The adapter's page at i must be the fragment class expected for that tab.
            assertTrue(pages[i].isInstance(pager.getAdapter().instantiateItem(pager, i)));
        }
    }

    @Test
    public void pagerDoesNotSwipe() throws Exception {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.main_vp);
        long t = SystemClock.uptimeMillis();
        int w = pager.getWidth();
        int y = pager.getHeight() / 2;
        // A drag from 90% to 10% of the width in ten steps over 120 ms; step 10 reaches 0.9 − 0.8
        // = 0.1 of the width, where the UP event lands.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        AppHost.idle(500);
        // The page must not change, whatever the drag's length and speed.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void secondBackWithinOneAndAHalfSecondsCloses() throws Exception {
        MainActivity main = startMain();
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1600 ms after the first press the window has closed, so the second press only shows the
        // toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // 1400 ms after the second press is within the window, so the third press finishes; the
        // window thus lies between 1400 and 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void hotTabListsTheTweets() throws Exception {
        RecyclerView rv = hotList(startMain());
        for (int i = 0; i < NAMES.length; i++) {
            View row = rv.getChildAt(i);
            assertEquals(NAMES[i], ((TextView) row.findViewById(R.id.hot_page_new_name)).getText().toString());
            // The icon is shown only for type "1" tweets.
            assertEquals(TYPES[i].equals("1") ? View.VISIBLE : View.GONE, row.findViewById(R.id.hot_page_new_icon).getVisibility());
        }
        // Every picture, and the icon of each type "1" tweet, is loaded from the backend.
        AppHost.waitFor(() -> {
            for (int i = 0; i < NAMES.length; i++) {
                View row = rv.getChildAt(i);
                // A row counts as loaded once its picture, and for type "1" also its icon, is a
                // Glide drawable.
                if (!(((ImageView) row.findViewById(R.id.hot_page_new_bg)).getDrawable() instanceof GlideDrawable)
                        || TYPES[i].equals("1") && !(((ImageView) row.findViewById(R.id.hot_page_new_icon)).getDrawable() instanceof GlideDrawable)) {
                    return false;
                }
            }
            return true;
        }, 10000);
    }

    @Test
    public void failedTweetRequestShowsNetworkToast() throws Exception {
        AppHost.backend();
        // A backend that fails getTweetsInfo alone (the game page takes sign 0 silently), with the
        // app pointed at it.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            byte[] body = "{\"sign\":0,\"msg\":\"\"}".getBytes("UTF-8");
            // Every path gets status 200 with sign 0, except paths ending in /getTweetsInfo.php,
            // which get status 500 with the same body.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("/getTweetsInfo.php") ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        failing.start();
        AppHost.network("http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            MainActivity main = startMain();
            AppHost.waitFor(() -> ShadowToast.showedToast("网络不通畅，请检查网络设置"), 10000);
            // After the failed request the hot list must stay empty.
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.hot_page_rv)).getAdapter().getItemCount());
        } finally {
            AppHost.network(AppHost.backend().origin());
            // Stopped with no delay after the app is pointed back at the backend.
            failing.stop(0);
        }
    }

    @Test
    public void tappingARowOpensHotDetail() throws Exception {
        MainActivity main = startMain();
        hotList(main).getChildAt(2).performClick();
        Intent detail = AppHost.waitFor(() -> shadowOf(main).getNextStartedActivity(), 5000);
        assertEquals(HotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 2 must pass its position, picture URL, name and type as extras.
        assertEquals(2, detail.getIntExtra("pos", -1));
        assertEquals(AppHost.backend().origin() + "/img/380x267/29b6f6.png", detail.getStringExtra("imgUrl"));
        assertEquals(NAMES[2], detail.getStringExtra("name"));
        assertEquals("1", detail.getStringExtra("type"));
    }
}
