/*
 * Feeds SlideUpDownGestureHelper a down, scroll and up sequence for a 400 px wide view on an 800
 * px wide display. Each drag checks what onUp returns and where the view's left edge ends up. The
 * helper is a singleton, so the view and metrics set once apply to every drag.
 */
package com.zalterix.miniprogrambox.utils;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SlideUpDownGestureHelperTest {

    /** One drag from fromX to toX, then release; returns what onUp gives. */
    private static int drag(View view, float fromX, float toX) {
        SlideUpDownGestureHelper helper = SlideUpDownGestureHelper.getInstence();
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0);
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 10, 0);
        helper.onDown(down);
        // The distance passed is fromX minus toX, the previous-minus-current convention of
        // GestureDetector's onScroll, so a rightward drag gives a negative value.
        helper.onScroll(down, move, fromX - toX, 0);
        return helper.onUp(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void dragsTheViewSidewaysAndSnapsItToOneSide() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 100);
        DisplayMetrics dm = new DisplayMetrics();
        dm.widthPixels = 800;
        SlideUpDownGestureHelper.getInstence().setContextView(dm, view);

        // A 90 px drag from the left snaps the view back and returns 0, while a 150 px drag moves
        // it to left 400 and returns 1. From 400, a 100 px drag back keeps it on the right, and a
        // 200 px drag sends it to 0.
        assertEquals(0, drag(view, 0, 90));
        assertEquals(0, view.getLeft());
        assertEquals(1, drag(view, 0, 150));
        assertEquals(400, view.getLeft());
        assertEquals(1, drag(view, 400, 300));
        assertEquals(400, view.getLeft());
        assertEquals(0, drag(view, 400, 200));
        assertEquals(0, view.getLeft());
    }
}
