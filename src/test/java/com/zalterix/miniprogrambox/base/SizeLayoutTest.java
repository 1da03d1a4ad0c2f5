/*
 * Checks that SizeLayout reports its size, margins included, to a registered listener. The layout
 * sits in a FrameLayout with fixed margins, and the parent is measured and laid out several times.
 * The reported sizes are collected as "wxh" strings, and the test also checks what a listener
 * registered after layout receives.
 */
package com.zalterix.miniprogrambox.base;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SizeLayoutTest {

    /**
     * EXACTLY specs followed by a layout at the origin force the root to exactly w by h, and that
     * pass is what hands the children their new sizes.
     */
    private static void layout(View root, int w, int h) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    @Test
    public void listenerGetsTheSizeWithMarginsOnEachChange() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SizeLayout sizeLayout = new SizeLayout(parent.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 50);
        lp.setMargins(1, 2, 3, 4);
        parent.addView(sizeLayout, lp);
        List<String> sizes = new ArrayList<>();
        sizeLayout.registerSizeChangedListener((w, h) -> sizes.add(w + "x" + h));
        // Height 56 is the 50 px height plus the 2 and 4 px top and bottom margins. Width 300 is
        // the 296 px match-parent child plus its 1 and 3 px side margins.
        layout(parent, 300, 400);
        // An identical pass must not report again, which is why only two entries are expected.
        layout(parent, 300, 400);
        layout(parent, 200, 400);
        assertEquals(Arrays.asList("300x56", "200x56"), sizes);

        // A listener registered late is called at once with the current size, which adds a third
        // entry.
        sizeLayout.registerSizeChangedListener((w, h) -> sizes.add(w + "x" + h));
        assertEquals("200x56", sizes.get(2));
    }
}
