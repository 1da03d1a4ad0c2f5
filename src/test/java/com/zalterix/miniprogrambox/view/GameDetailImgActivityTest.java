package com.zalterix.miniprogrambox.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDetailImgActivityTest {

    @Test
    public void thumbnailOpensPagerOverAllScreenshots() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", "成语接龙大师");
        intent.putExtras(bundle);
        GameDetailActivity page = AppHost.start(GameDetailActivity.class, intent);
        RecyclerView thumbnails = page.findViewById(R.id.game_info_detail_rv);
        View second = AppHost.waitFor(() -> thumbnails.getLayoutManager().findViewByPosition(1), 5000);

        second.performClick();
        assertEquals(R.anim.light_enter_small_to_big, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
        GameDetailImgActivity big = AppHost.follow(page, 1000);
        ViewPager pager = big.findViewById(R.id.game_detail_img_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // The screenshots of the stand-in are the colours 2e7d32, 66bb6a and a5d6a7, in order.
        int[] colours = {0xff2e7d32, 0xff66bb6a, 0xffa5d6a7};
        assertEquals(1, pager.getCurrentItem());
        for (int i : new int[]{1, 2, 0}) {
            pager.setCurrentItem(i, false);
            int shown = AppHost.waitFor(() -> shownColour(pager), 5000);
            // Glide decodes to RGB_565, so each channel may be off by a few steps.
            for (int shift = 0; shift < 24; shift += 8) {
                assertEquals(colours[i] >> shift & 0xff, shown >> shift & 0xff, 8);
            }
        }

        // What Back does on an activity that is not the task's root (Robolectric starts each one as a root).
        big.finishAfterTransition();
        assertTrue(big.isFinishing());
        assertEquals(R.anim.light_exit_big_to_small, shadowOf(big).getPendingTransitionExitAnimationResourceId());
    }

    /** The centre pixel of the image on the pager's current page, or null until it has loaded. */
    private static Integer shownColour(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = (ImageView) pager.getChildAt(i);
            Drawable drawable = image.getDrawable();
            if (image.getLeft() - pager.getScrollX() == 0 && drawable != null) {
                Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                image.draw(new Canvas(bitmap));
                return bitmap.getPixel(image.getWidth() / 2, image.getHeight() / 2);
            }
        }
        return null;
    }
}
