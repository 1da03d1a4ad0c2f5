/*
 * A FrameLayout that reports its outer size, width and height plus any margins, to one listener.
 * It reports on every layout pass whose bounds changed, and also at once on registration if the
 * view already has a size.
 */
package com.wx.lib_opensouce.v7;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SizeLayout extends FrameLayout {

    public SizeLayout(Context context) {
        super(context);
    }

    public SizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is held, so registering a new one replaces the previous one.
     */
    SizeChangedListener mSizeChangedListener;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // changed is true only when this view's bounds differ from the last layout, so repeat
        // passes at the same size are not reported.
        if (changed && mSizeChangedListener != null) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Margins count as zero when the layout params are not MarginLayoutParams.
            int mw = 0, mh = 0;
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) lp;
                mw = margins.leftMargin + margins.rightMargin;
                mh = margins.topMargin + margins.bottomMargin;

            }
            mSizeChangedListener.onSizeChanged(mw + getWidth(), mh + getHeight());
        }
    }

    public void registerSizeChangedListener(SizeChangedListener listener) {
        mSizeChangedListener = listener;
        int w = getWidth(), h = getHeight();
        // If the view has not been laid out yet, no report is made here, and the first onLayout
        // with changed bounds delivers the size instead.
        if (w > 0 || h > 0) {
            // With the margins, as onLayout reports it
            if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) getLayoutParams();
                w += margins.leftMargin + margins.rightMargin;
                h += margins.topMargin + margins.bottomMargin;
            }
            mSizeChangedListener.onSizeChanged(w, h);
        }
    }


    public interface SizeChangedListener {
        void onSizeChanged(int pw, int ph);
    }
}
