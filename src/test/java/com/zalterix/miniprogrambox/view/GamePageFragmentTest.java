/*
 * Robolectric tests of the Game tab's rankings, run on a fixed 360x640dp xhdpi screen, which
 * compare what each ranking page draws with the list the app's own API client fetches from the
 * test backend. openRank taps a ranking tab and returns that page's RecyclerView. assertRanking
 * checks its rows at the top and again after scrolling to the end, through assertRows, which
 * compares the medal or rank number, the round icon's pixels, the texts and the lit stars. Counts
 * and pixels settle only after background loads, so those checks go through eventually. Other
 * tests cover a page rebuilt after an offline start and a RankGameFragment that gets its list
 * before its view exists.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.model.GameMPBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes draw() produce real pixels, which the colour, corner and star checks
 * below read from bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamePageFragmentTest {
    /**
     * Star image ids in display order; litStars relies on this order to require that the lit stars
     * come first.
     */
    static final int[] STARS = {R.id.item_game_page_star1, R.id.item_game_page_star2, R.id.item_game_page_star3,
            R.id.item_game_page_star4, R.id.item_game_page_star5};
    /**
     * Medal drawables for adapter positions 0, 1 and 2, indexed by position in assertRows.
     */
    static final int[] MEDALS = {R.drawable.game_rank_top1, R.drawable.game_rank_top2, R.drawable.game_rank_top3};

    static MainActivity startMain() throws Exception {
        return AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The stand-in's own answer to getGameMP, asked over HTTP as the app does. */
    static List<GameMPBean.ProgramInfoBean> ranking(String type, int rank) throws Exception {
        // The tab index becomes the rank argument as a string ("0", "1", "2"), and
        // toBlocking().first() waits for the reply, so the test gets the same list the page asked
        // for.
        return AppHost.api().getGameMP(type, rank + "").toBlocking().first().getProgramInfo();
    }

    /** Taps tab i of the ranking tab bar and gives back the list of that page. */
    static RecyclerView openRank(Fragment host, int tabBar, int pagerId, int i) throws Exception {
        ((View) ((TabLayout) host.getView().findViewById(tabBar)).getTabAt(i).view).performClick();
        // The short idle lets the tab click reach the child ViewPager before the current item is
        // checked.
        AppHost.idle(100);
        assertEquals(i, ((ViewPager) host.getView().findViewById(pagerId)).getCurrentItem());
        // "android:switcher:<pagerId>:<i>" is the tag FragmentPagerAdapter gives the page at index
        // i; that page's root view is cast to the list.
        return (RecyclerView) host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i).getView();
    }

    /** Destroys the page's view and builds it again, as a pager does with a page it leaves and comes back to. */
    static void rebuildView(Fragment page) {
        // Detach destroys the view but keeps the fragment; the attach that follows inflates a new
        // one, and commitNow runs each step before returning, so getView() afterwards is the new
        // view.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
    }

    /** A rebuilt ranking view has the three tabs again, and each shows the ranking asked anew. */
    static void assertRebuiltRankings(Fragment page, int tabBar, int pagerId, String type) throws Exception {
        rebuildView(page);
        assertEquals(3, ((TabLayout) page.getView().findViewById(tabBar)).getTabCount());
        for (int i = 0; i < 3; i++) {
            RecyclerView rv = openRank(page, tabBar, pagerId, i);
            // Fetched after the tab is opened, so it is compared with the same request the rebuilt
            // page made.
            int want = ranking(type, i).size();
            eventually(() -> assertEquals(want, rv.getAdapter().getItemCount()));
        }
    }

    /** Runs the check until it passes (images load in the background), at last letting it fail. */
    static void eventually(Runnable check) throws Exception {
        // The check is run repeatedly for up to 20 s; any failure or runtime exception only means
        // "not yet".
        try {
            AppHost.waitFor(() -> {
                try {
                    check.run();
                    return true;
                } catch (AssertionError | RuntimeException e) {
                    return false;
                }
            }, 20000);
        } catch (AssertionError timeout) {
            // When waitFor times out, the check runs once more outside the catch, so the test
            // fails with the check's own message instead of the timeout's.
            check.run();
        }
    }

    static int center(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Same colour up to scaling blur. */
    static void assertColour(int want, int got) {
        // Each of the four bytes, alpha included, may differ by at most 7; for example 0xFF3949AB
        // and 0xFF3A48AA pass, while 0xFF3949AB and 0xFF4149AB fail on red.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(want) + " vs " + Integer.toHexString(got), Math.abs((want >>> shift & 0xFF) - (got >>> shift & 0xFF)) < 8);
        }
    }

    static Bitmap drawn(View v) {
        // An ARGB_8888 bitmap the size of the view holds exactly what the view draws, including
        // transparent parts.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Stars drawn lit (star_1 is amber, star_0 grey), which must be the first ones. */
    static int litStars(View row, int[] ids) {
        int lit = 0;
        for (int i = 0; i < ids.length; i++) {
            // A blue channel below 0x80 counts as lit; lit++ must equal i, so a lit star after an
            // unlit one fails (lit, lit, unlit, lit fails at i = 3 with lit = 2).
            if (Color.blue(center(drawn(row.findViewById(ids[i])))) < 0x80) {
                assertEquals("stars lit out of order", i, lit++);
            }
        }
        return lit;
    }

    /** The icon is drawn round (clear corner) in the colour of its stand-in image. */
    static void assertRoundIcon(ImageView icon, String url) {
        Bitmap b = drawn(icon);
        // A fully transparent pixel near the corner shows that the icon is clipped round.
        assertEquals(0, Color.alpha(b.getPixel(1, 1)));
        // The six characters after the last '/' give the expected colour: ".../120x120/3949ab.png"
        // yields "3949ab", and the OR makes it the opaque 0xFF3949AB.
        String colour = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('/') + 7);
        assertColour(0xFF000000 | Integer.parseInt(colour, 16), center(b));
    }

    /** Each shown row against the list: medal or "n.", round icon, name, description, score, stars. */
    static void assertRows(RecyclerView rv, List<GameMPBean.ProgramInfoBean> want) {
        assertEquals(want.size(), rv.getAdapter().getItemCount());
        // At least four rows must be laid out, so more than the first row is checked.
        assertTrue(rv.getChildCount() >= 4);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // The adapter position, not the child index, picks the expected entry, because after
            // scrolling child 0 is no longer position 0.
            int p = rv.getChildAdapterPosition(row);
            GameMPBean.ProgramInfoBean g = want.get(p);
            View medal = row.findViewById(R.id.item_minibox_game_rank3);
            // Only positions 0 to 2 show the medal; from position 3 on, the text reads "4.", "5."
            // and so on.
            assertEquals(p < 3, medal.getVisibility() == View.VISIBLE);
            if (p < 3) {
                // The medal is matched by its centre pixel against the decoded drawable, within
                // the blur tolerance.
                assertColour(center(BitmapFactory.decodeResource(row.getResources(), MEDALS[p])), center(drawn(medal)));
            } else {
                assertEquals((p + 1) + ".", text(row, R.id.item_minibox_game_rank));
            }
            assertRoundIcon(row.findViewById(R.id.item_minibox_game_icon), g.getMpIcon());
            assertEquals(g.getMpName(), text(row, R.id.item_minibox_game_name));
            assertEquals(g.getMpDesc(), text(row, R.id.item_minibox_game_desc));
            // The score is shown as a float's string, so "8" appears as "8.0"; lit stars are half
            // the score truncated, so 9.9 gives 4 and 10 gives 5.
            float score = Float.parseFloat(g.getMpAldindex());
            assertEquals(score + "", text(row, R.id.item_minibox_game_score));
            assertEquals(g.getMpName(), (int) (score / 2), litStars(row, STARS));
        }
    }

    /** The rows of a ranking, at the top and again scrolled to its end (rows recycled). */
    static void assertRanking(RecyclerView rv, List<GameMPBean.ProgramInfoBean> want) throws Exception {
        eventually(() -> assertRows(rv, want));
        // Half a screen per step until the list cannot scroll further down.
        while (rv.canScrollVertically(1)) {
            rv.scrollBy(0, rv.getHeight() / 2);
        }
        // At the bottom, the last laid-out row must be the last entry of the list.
        assertEquals(want.size() - 1, rv.getChildAdapterPosition(rv.getChildAt(rv.getChildCount() - 1)));
        // The second check covers recycled rows, which must be rebound with their new position's
        // data.
        eventually(() -> assertRows(rv, want));
    }

    @Test
    public void gameTabShowsTheThreeRankingsAndOpensATappedGame() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // The adapter is asked for position 1 to get the Game page fragment the pager shows.
        GamePageFragment page = (GamePageFragment) ((ViewPager) main.findViewById(R.id.main_vp)).getAdapter()
                .instantiateItem(main.findViewById(R.id.main_vp), 1);
        TabLayout ranks = page.getView().findViewById(R.id.game_page_tablayout);
        assertEquals("总榜", ranks.getTabAt(0).getText());
        assertEquals("日榜", ranks.getTabAt(1).getText());
        assertEquals("周榜", ranks.getTabAt(2).getText());
        RecyclerView rv = null;
        // Tabs are opened from 2 down to 0, so afterwards rv is the list of tab 0.
        for (int i = 2; i >= 0; i--) {
            rv = openRank(page, R.id.game_page_tablayout, R.id.game_page_viewpager, i);
            assertRanking(rv, ranking("1", i));
        }
        rv.getChildAt(1).performClick();
        GameDetailActivity detail = AppHost.follow(main, 5000);
        // The name is read from the tapped row itself, then must be the "name" extra and appear on
        // the detail screen once it has loaded.
        String name = text(rv.getChildAt(1), R.id.item_minibox_game_name);
        assertEquals(name, detail.getIntent().getStringExtra("name"));
        AppHost.waitFor(() -> AppHost.texts(detail.getWindow().getDecorView()).contains(name), 10000);
    }

    @Test
    public void rebuiltGamePageShowsTheRankingsItMissed() throws Exception {
        // Built with the network down, the first view's rankings stay empty.
        AppHost.offline();
        MainActivity main;
        try {
            main = startMain();
            // Starting offline must end in the network toast before the network is restored.
            AppHost.waitFor(() -> ShadowToast.showedToast("网络不通畅，请检查网络设置"), 5000);
        } finally {
            // In finally, so the backend is reachable again even when the start or the toast wait
            // fails.
            AppHost.network(AppHost.backend().origin());
        }
        ViewPager pages = main.findViewById(R.id.main_vp);
        // Position 1 of the main pager is the Game page; its rankings must load on rebuild,
        // although its first view never got them.
        assertRebuiltRankings((Fragment) pages.getAdapter().instantiateItem(pages, 1),
                R.id.game_page_tablayout, R.id.game_page_viewpager, "1");
    }

    /** A ranking page shows a list handed to it before its view exists, stars by the score rule. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp-xhdpi")
    public void rankPageTakesItsListBeforeItsViewAndLightsStarsByScore() throws Exception {
        MainActivity main = startMain();
        List<GameMPBean.ProgramInfoBean> list = new ArrayList<>();
        // Scores come in pairs on either side of each even step: 10→5, 9.9→4, 8→4, 7.9→3, down to
        // 2→1 and 1.9→0 lit stars.
        for (String score : new String[]{"10", "9.9", "8", "7.9", "6", "5.9", "4", "3.9", "2", "1.9"}) {
            list.add(new Gson().fromJson(String.format("{mpName:'程序%s',mpDesc:'',mpAldindex:'%s',mpIcon:'%s/img/120x120/3949ab.png'}",
                    score, score, AppHost.backend().origin()), GameMPBean.ProgramInfoBean.class));
        }
        RankGameFragment rank = new RankGameFragment();
        // Both setters run before the fragment is added, so the list is present before
        // onCreateView.
        rank.setMainView(main);
        rank.setRvData(list);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        eventually(() -> assertRows((RecyclerView) rank.getView(), list));
        assertEquals(10, ((RecyclerView) rank.getView()).getChildCount());
    }
}
