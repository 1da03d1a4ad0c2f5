/*
 * Opens the game detail page for one program name through AppHost and waits for its loading layout
 * to be hidden. It then feeds a down, move and cancel touch sequence to each of the page's two
 * MyPhotoView instances. Both views must keep a zero scroll offset afterwards.
 */
package com.zalterix.miniprogrambox.customview;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.view.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoViewTest {

    /** The detail page disables both QR views, so a finger dragged over them leaves the image in place. */
    @Test
    public void disabledQrViewsIgnoreDrags() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("name", "星际跑酷");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtras(bundle);
        // AppHost.start launches the activity with this intent, and the "name" extra selects the
        // program whose detail the page loads.
        GameDetailActivity detail = AppHost.start(GameDetailActivity.class, intent);
        AppHost.waitFor(() -> detail.findViewById(R.id.wait_loading_layout).getVisibility() == View.GONE, 8000);
        for (int id : new int[] {R.id.qrcode, R.id.big_size_img}) {
            MyPhotoView view = detail.findViewById(id);
            // The arguments are down time, event time, action, x, y and meta state. The move below
            // goes from (100,100) to (40,30), a drag of 60 px left and 70 px up, far enough that
            // any handling would show in the scroll offset. ACTION_CANCEL then ends the gesture
            // without an up event.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 40, 30, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_CANCEL, 40, 30, 0));
            assertEquals(0, view.getScrollX());
            assertEquals(0, view.getScrollY());
        }
    }
}
