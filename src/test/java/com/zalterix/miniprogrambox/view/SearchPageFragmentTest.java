/*
 * Robolectric test of the search tab in MainActivity. It first asks the API for matches to a
 * keyword, which gives the expected names and icons, then types into the search box, fires the
 * search action and compares the rows on screen. names reads only laid-out child views, so the
 * fixed screen qualifiers must leave room for every match. Checks shared with GamePageFragmentTest
 * test icons, stars and row text, and eventually retries the listing check until it passes.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.model.GameSearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.assertRoundIcon;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.eventually;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.litStars;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.startMain;
import static com.zalterix.miniprogrambox.view.GamePageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchPageFragmentTest {
    /**
     * Star views in order, so the count of lit ones can be compared with the score.
     */
    private static final int[] STARS = {R.id.item_search_page_star1, R.id.item_search_page_star2,
            R.id.item_search_page_star3, R.id.item_search_page_star4, R.id.item_search_page_star5};

    /** The stand-in's own answer to searchMP. */
    private static List<GameSearchBean.ProgramSearchInfoBean> search(String name) throws Exception {
        return AppHost.api().searchMP(name).toBlocking().first().getProgramSearchInfo();
    }

    private static void type(EditText et, String text) {
        et.setText(text);
        // Passing the search action runs the editor action listener as the keyboard's search key
        // would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(text(rv.getChildAt(i), R.id.item_minibox_search_name));
        }
        return names;
    }

    @Test
    public void searchListsMatchesKeepsThemOnNoMatchClearsOnBlankAndOpensATappedOne() throws Exception {
        MainActivity main = startMain();
        ((View) ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(2).getCustomView().getParent()).performClick();
        EditText et = main.findViewById(R.id.search_page_search_et);
        RecyclerView rv = main.findViewById(R.id.search_page_rv);
        List<GameSearchBean.ProgramSearchInfoBean> found = search("大");
        List<String> want = new ArrayList<>();
        for (GameSearchBean.ProgramSearchInfoBean g : found) {
            want.add(g.getMpName());
        }
        // At least two matches are needed so that row 1 can be tapped later.
        assertTrue(want.size() >= 2);
        Runnable listed = () -> {
            assertEquals(want, names(rv));
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                assertRoundIcon(row.findViewById(R.id.item_minibox_search_icon), found.get(i).getMpIcon());
                float score = Float.parseFloat(text(row, R.id.item_minibox_search_score));
                assertTrue(score >= 5 && score < 10);
                // Lit stars equal half the score, truncated; a score of 7.6 lights 3 stars.
                assertEquals((int) (score / 2), litStars(row, STARS));
            }
        };
        type(et, "大");
        eventually(listed);

        // Counting toasts first lets the no-match search be shown to add exactly one, while the
        // previous rows stay.
        int toasts = ShadowToast.shownToastCount();
        type(et, "没有这个程序");
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000);
        assertEquals("暂未搜索到相关信息", ShadowToast.getTextOfLatestToast());
        assertEquals(want, names(rv));

        rv.getChildAt(1).performClick();
        Intent open = AppHost.waitFor(() -> shadowOf(main).getNextStartedActivity(), 5000);
        assertEquals(GameDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(want.get(1), open.getStringExtra("name"));

        // Blank clears without asking; rows shown again are recycled, their stars must follow the new scores.
        for (int k = 0; k < 3; k++) {
            type(et, "  ");
            AppHost.idle(500);
            assertEquals(0, rv.getAdapter().getItemCount());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            type(et, "大");
            eventually(listed);
        }
    }
}
