/*
 * Hosts AppPageFragment directly in MainActivity's content view and reuses the helpers of
 * GamePageFragmentTest. Those helpers start MainActivity, open each ranking tab and compare its
 * list with the expected ranking for type "0". One test taps an item and checks the detail intent.
 * The other builds the page offline and checks that the rankings appear once it is rebuilt online.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.assertRanking;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.assertRebuiltRankings;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.openRank;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.ranking;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.startMain;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app rankings are off the tab bar (MainVM); here they are shown in MainActivity as MainVM would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppPageFragmentTest {

    @Test
    public void appPageShowsTheThreeAppRankingsAndOpensATappedApp() throws Exception {
        MainActivity main = startMain();
        AppPageFragment page = new AppPageFragment();
        // setMainView is called before the commit, and the tapped item later starts the detail
        // activity from this MainActivity.
        page.setMainView(main);
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TabLayout ranks = page.getView().findViewById(R.id.app_page_tablayout);
        assertEquals(3, ranks.getTabCount());
        assertEquals("周榜", ranks.getTabAt(2).getText());
        RecyclerView rv = null;
        // Tabs are opened from the last to the first, so rv ends on tab 0's list, the one whose
        // fourth row is tapped.
        for (int i = 2; i >= 0; i--) {
            rv = openRank(page, R.id.app_page_tablayout, R.id.app_page_viewpager, i);
            assertRanking(rv, ranking("0", i));
        }
        rv.getChildAt(3).performClick();
        // The detail activity is started asynchronously, so the test polls for up to 5 s for the
        // next started intent.
        Intent open = AppHost.waitFor(() -> shadowOf(main).getNextStartedActivity(), 5000);
        assertEquals(GameDetailActivity.class.getName(), open.getComponent().getClassName());
        // The "name" extra must equal the title of the tapped row.
        assertEquals(text(rv.getChildAt(3), R.id.item_minibox_game_name), open.getStringExtra("name"));
    }

    @Test
    public void rebuiltAppPageShowsTheRankingsItMissed() throws Exception {
        MainActivity main = startMain();
        AppPageFragment page = new AppPageFragment();
        page.setMainView(main);
        // Built with the network down, the first view's rankings stay empty.
        AppHost.offline();
        try {
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // This toast is the page's network error message. Waiting for it ensures the failed
            // load has finished before the network comes back.
            AppHost.waitFor(() -> ShadowToast.showedToast("网络不通畅，请检查网络设置"), 5000);
        } finally {
            // The network is restored in finally, so a failed wait does not leave later tests
            // offline.
            AppHost.network(AppHost.backend().origin());
        }
        // The rankings missed while offline must now be shown for type "0", checked through the
        // shared assertion of GamePageFragmentTest.
        assertRebuiltRankings(page, R.id.app_page_tablayout, R.id.app_page_viewpager, "0");
    }
}
