/*
 * Robolectric tests of the screen that lists a user's followed programs or visit history, with the
 * list chosen by the "title" extra. Each test first calls logIn, which creates a user through
 * AppHost, gathers the type "1" and then type "0" program lists, and follows and then fetches the
 * detail of the first `count` of them as that user. open then builds the activity with the title,
 * and each test polls the RecyclerView adapter's count with AppHost.waitFor before it checks rows,
 * footer, empty view or the detail round trip. The helpers centre, near, visible and find read
 * pixels, visibility and text from the views.
 */
package com.zalterix.miniprogrambox.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.model.GameMPBean;
import com.zalterix.miniprogrambox.utils.model.CollectionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The follow and history lists of the My tab, for a user logged in on the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyColletionAndHisActivityTest {

    @Test
    public void followListPagesToTheEnd() throws Exception {
        // Twenty-five programs is more than the 20 rows of the first page, so reaching the end
        // needs a second page.
        List<GameMPBean.ProgramInfoBean> followed = logIn("13812120001", 25);
        MyColletionAndHisActivity activity = open("收藏记录").get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so rows are only checked once the adapter holds the full
        // first page of 20.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20, 5000);
        assertEquals("收藏记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Newest first: the first row is the program followed last, with its icon and today's date.
        View row = list.getChildAt(0);
        // followed.get(24) is the last program followed, so it is expected at the top.
        String icon24 = followed.get(24).getMpIcon();
        assertEquals(followed.get(24).getMpName(), ((TextView) row.findViewById(R.id.item_minibox_search_name)).getText().toString());
        assertEquals("收藏时间: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) row.findViewById(R.id.item_minibox_search_desc)).getText().toString());
        ImageView icon = row.findViewById(R.id.item_minibox_search_icon);
        // The expected colour is the six characters ending four before the end of the icon URL,
        // read as hex RGB; for an icon URL ending in "ff8800.png" that gives "#ff8800".
        int colour = Color.parseColor("#" + icon24.substring(icon24.length() - 10, icon24.length() - 4));
        // The icon image arrives after the row is bound, so the centre pixel is polled until it
        // comes within near's tolerance.
        AppHost.waitFor(() -> near(centre(icon), colour), 5000);
        // The end-of-list footer stays hidden while more pages remain.
        assertFalse(visible(activity, R.id.recycler_footer_load_completed));

        // Scrolling to the last row of the first page asks for the next page; 25 rows then means
        // everything followed is shown and the footer appears.
        list.scrollToPosition(19);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 25, 5000);
        assertTrue(visible(activity, R.id.recycler_footer_load_completed));
        // Each page's observer lets go once its page is in, so none pile up as pages load.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.ln_page);
        assertFalse(ViewModelProviders.of(page).get(CollectionModel.class).getLiveObservableData().hasObservers());
    }

    @Test
    public void emptyListsShowTheirEmptyView() throws Exception {
        // A count of zero means nothing is followed or visited, so both lists come back empty.
        logIn("13812120002", 0);
        // Each pair holds the title extra and the empty text expected for it; images is indexed
        // the same way.
        String[][] cases = {{"收藏记录", "暂无收藏记录"}, {"浏览历史", "暂无浏览记录"}};
        int[] images = {R.drawable.no_focus_img, R.drawable.no_history_img};
        for (int i = 0; i < 2; i++) {
            MyColletionAndHisActivity activity = open(cases[i][0]).get();
            String text = cases[i][1];
            // The empty text has no known view id, so find searches the whole decor view for it.
            TextView empty = AppHost.waitFor(() -> find(activity.getWindow().getDecorView(), text), 5000);
            assertTrue(empty.isShown());
            // Index 1 of getCompoundDrawables is the top drawable, and its shadow reports the
            // resource it was created from.
            assertEquals(images[i], shadowOf(empty.getCompoundDrawables()[1]).getCreatedFromResId());
        }
    }

    @Test
    public void rowOpensDetailAndAnUnfollowIsGoneOnReturn() throws Exception {
        // Three follows, newest first, put followed.get(2) in row 0 and followed.get(1) in row 1.
        List<GameMPBean.ProgramInfoBean> followed = logIn("13812120003", 3);
        ActivityController<MyColletionAndHisActivity> controller = open("收藏记录");
        MyColletionAndHisActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000);

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(followed.get(2).getMpName(), detail.getStringExtra("name"));
        // The list screen is paused and stopped as if the user had left it, so that restart later
        // runs the return path.
        controller.pause().stop();
        GameDetailActivity game = AppHost.start(GameDetailActivity.class, detail);
        // Waiting for focus_sel shows the program is loaded as followed, so the tap on rl_focus
        // unfollows it rather than following it.
        AppHost.waitFor(() -> game.findViewById(R.id.focus_sel).isShown(), 5000);
        game.findViewById(R.id.rl_focus).performClick();
        AppHost.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        game.onBackPressed();

        // After returning, the refreshed list loses the unfollowed top row, leaving two rows
        // headed by followed.get(1).
        restart(controller);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000);
        assertEquals(followed.get(1).getMpName(), ((TextView) list.getChildAt(0).findViewById(R.id.item_minibox_search_name)).getText().toString());
    }

    /** Starts the list screen with the intent the My tab builds. */
    private static ActivityController<MyColletionAndHisActivity> open(String title) throws Exception {
        AppHost.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyColletionAndHisActivity.class);
        intent.putExtra("title", title);
        // setup drives the activity through create, start and resume, so the list screen is
        // already showing when it returns.
        return Robolectric.buildActivity(MyColletionAndHisActivity.class, intent).setup();
    }

    /** Comes back to the screen, and lets its delayed refresh run. */
    private static void restart(ActivityController<MyColletionAndHisActivity> controller) {
        controller.restart().start().resume();
        // Advancing the main looper clock by one second runs main-thread tasks posted with delays
        // up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Registers and logs in a user on the stand-in, who follows and then visits `count` programs
     * one after another, and stores the login where the app keeps it. Returns those programs.
     */
    private static List<GameMPBean.ProgramInfoBean> logIn(String phone, int count) throws Exception {
        String userId = AppHost.logIn(phone);
        List<GameMPBean.ProgramInfoBean> programs = new ArrayList<>();
        // The two lists are joined in this order, so low indexes come from the type "1" list;
        // subList throws if count exceeds their combined size.
        for (String type : new String[]{"1", "0"}) {
            programs.addAll(AppHost.api().getGameMP(type, "0").toBlocking().first().getProgramInfo());
        }
        programs = programs.subList(0, count);
        for (GameMPBean.ProgramInfoBean program : programs) {
            // Following and visiting one program at a time, in list order, makes the last index
            // the newest entry in both lists.
            AppHost.api().addUserFocusInfo(userId, program.getMpName()).toBlocking().first();
            AppHost.api().getGameMPInfo(program.getMpName(), userId).toBlocking().first();
        }
        return programs;
    }

    /** The colour the view draws at its centre. */
    private static int centre(View view) {
        // The bitmap takes the view's laid-out size; a view of zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For a 96 by 96 view this samples pixel (48, 48).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Whether two colours differ by at most a little in each channel (decoding shifts them). */
    private static boolean near(int a, int b) {
        // Every channel must differ by less than 12, and alpha is ignored; 0xff8800 and 0xf68a05
        // differ by 9, 2 and 5 and count as near.
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    private static boolean visible(MyColletionAndHisActivity activity, int id) {
        // isShown is false if the view or any ancestor is not visible.
        return activity.findViewById(id).isShown();
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null;
     * contentEquals also matches styled text.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
