/*
 * Robolectric tests of ActivityHelper's static helpers, each run against its own started
 * AppCompatActivity: the toast it shares between calls, the swipe-back panel it puts into the
 * decor view, the action bar container it builds, and its window brightness, status bar and
 * orientation checks. Only the toast carries over from one call to the next; the other helpers act
 * on the activity they are handed.
 */
package com.wx.lib_opensouce.components.activities;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wx.lib_opensouce.ui.swipeback.SwipeConfiguration;
import com.wx.lib_opensouce.ui.swipeback.SwipePanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    private Activity start() {
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist before a helper changes them.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void ofToastReusesOneToastAndCloseToastCancelsIt() {
        // ofToast is expected to hand back one Toast for both calls, showing the newer text, and
        // closeToast returns that same instance cancelled.
        Toast first = ActivityHelper.ofToast("one");
        assertSame(first, ActivityHelper.ofToast("two"));
        assertEquals("two", ShadowToast.getTextOfLatestToast());
        assertSame(first, ActivityHelper.closeToast());
        assertTrue(shadowOf(first).isCancelled());
    }

    @Test
    public void swipeBackFinishesOnlyOnADragFromTheEdge() {
        Activity activity = start();
        ActivityHelper.helpActivitySwipeBack(activity, SwipeConfiguration.LEFT, false);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The helper must put a SwipePanelLayout in as the decor's first child, wrapping what was
        // there.
        assertTrue(decor.getChildAt(0) instanceof SwipePanelLayout);
        // Measuring and laying out by hand gives the decor, and so the panel, a 320 by 470 px
        // frame to measure drags in. EXACTLY | 320 is the same spec as makeMeasureSpec(320,
        // EXACTLY).
        decor.measure(View.MeasureSpec.EXACTLY | 320, View.MeasureSpec.EXACTLY | 470);
        decor.layout(0, 0, 320, 470);
        // A drag that starts at x = 160, mid-screen, must not finish the activity; one that starts
        // at x = 10, close to the left edge, must.
        drag(activity, 160, 310);
        assertFalse(activity.isFinishing());
        drag(activity, 10, 200);
        assertTrue(activity.isFinishing());
    }

    private static void drag(Activity activity, float fromX, float toX) {
        // One gesture at y = 200 with events 10 ms apart: down at fromX, a move 30 px on, a move
        // to toX, and up there. For drag(activity, 10, 200) the x values are 10, 40, 200, 200.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {fromX, fromX + 30, toX, toX};
        for (int i = 0; i < actions.length; i++) {
            // Dispatching through the activity sends each event down from the decor view, so the
            // swipe panel sees it.
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], 200, 0));
        }
    }

    @Test
    public void supportActionbarIsAddedAboveTheContent() {
        Activity activity = start();
        // simple_list_item_1 is a platform layout whose root TextView has the id text1, so finding
        // that id first in the new LinearLayout shows the bar sits above the content.
        ActivityHelper.helpActivitySupportActionbar(activity, android.R.layout.simple_list_item_1);
        LinearLayout container = (LinearLayout) ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        assertEquals(android.R.id.text1, container.getChildAt(0).getId());
    }

    @Test
    public void windowStateHelpers() {
        Activity activity = start();
        // Brightness is out of 255: 51 gives 0.2, 0 is expected to come out as 1/255 rather than
        // 0, and 306 (255 + 51) gives the same 0.2 as 51.
        ActivityHelper.setWindowBrightness(activity, 51);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        ActivityHelper.setWindowBrightness(activity, 0);
        assertEquals(1 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        ActivityHelper.setWindowBrightness(activity, 306);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        assertTrue(ActivityHelper.hasStatusBar(activity));
        // With FLAG_FULLSCREEN on the window, hasStatusBar reports false.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(ActivityHelper.hasStatusBar(activity));

        assertFalse(ActivityHelper.isLandscapeMode(activity));
        // isLandscapeMode follows the display rotation: false at the start, true once the shadow
        // display reports ROTATION_90.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertTrue(ActivityHelper.isLandscapeMode(activity));
    }
}
