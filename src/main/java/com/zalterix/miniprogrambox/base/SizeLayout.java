/*
 * A FrameLayout that reports its outer size, meaning its own width and height plus any margins
 * from its layout params, to a single registered listener. The report happens after each layout
 * pass that changes its bounds, and also right away on registration if the view already has a
 * size. Both paths add the margins the same way, so the listener sees one consistent measure.
 */
package com.zalterix.miniprogrambox.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SizeLayout extends FrameLayout {
    /**
     * Only one listener is kept, and each registration replaces the previous one.
     */
    SizeChangedListener mSizeChangedListener;

    public SizeLayout(@NonNull Context context) {
        super(context);
    }

    public SizeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // `changed` is true only when the bounds differ from the previous layout, so a relayout at
        // the same size sends no callback.
        if (changed) {
            if (mSizeChangedListener != null) {
                ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                int addH = 0, addW = 0;
                // Margins are added only when the parent supplied MarginLayoutParams; otherwise
                // the raw size is reported. For example, width 300 with left 10 and right 20
                // margins reports 330.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    addH = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    addW = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
                mSizeChangedListener.onSizeChanged(addW + this.getWidth(), addH + this.getHeight());
            }

        }
    }


    public void registerSizeChangedListener(SizeChangedListener sizeChangedListener) {
        mSizeChangedListener = sizeChangedListener;
        int w = getWidth();
        int h = this.getHeight();
        // A view not yet laid out has 0×0, so the report is skipped here and left to the first
        // onLayout.
        if (w > 0 || h > 0) {
            // With the margins, as onLayout reports it
            if (this.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.getLayoutParams();
                w += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                h += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
            mSizeChangedListener.onSizeChanged(w, h);
        }
    }


    public interface SizeChangedListener {
        void onSizeChanged(int w, int h);
    }
}
