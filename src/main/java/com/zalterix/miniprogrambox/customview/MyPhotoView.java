package com.zalterix.miniprogrambox.customview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * ImageView that can grow its image out of another image's place on screen and shrink it back
 * there (getInfo, animaFrom, animaTo). Until disenable() is called, dragging a finger over it moves
 * the image inside the view.
 */
public class MyPhotoView extends ImageView {

    private static final int ANIMA_DURATION = 300;

    /**
     * The view's own touch handling (dragging the image) is on while true.
     */
    private boolean isEnable = true;
    private float mLastX;
    private float mLastY;

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the dragging off; clicks and long clicks still reach their listeners.
     */
    public void disenable() {
        isEnable = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnable) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (mLastX - event.getX());
                    int dy = (int) (mLastY - event.getY());
                    scrollBy(dx, dy);
                    mLastX -= dx;
                    mLastY -= dy;
                    break;
                default:
                    break;
            }
        }
        // While dragging is on the gesture is kept even when nothing listens for clicks.
        return super.onTouchEvent(event) || isEnable;
    }

    /**
     * Captures where the image is now drawn on screen.
     */
    public Info getInfo() {
        RectF rect = getImageRect();
        offsetToScreen(rect);
        return new Info(rect);
    }

    /**
     * Grows the image from the rectangle in info to its own place. A null info shows it in place
     * at once.
     */
    public void animaFrom(final Info info) {
        if (info == null) {
            return;
        }
        if (isLayoutRequested()) {
            // Just made visible: start once it is laid out, before its first frame is drawn.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    startAnima(info, true, null);
                    return true;
                }
            });
        } else {
            startAnima(info, true, null);
        }
    }

    /**
     * Shrinks the image from its own place into the rectangle in info, then runs endAction. A
     * null info runs endAction at once.
     */
    public void animaTo(Info info, Runnable endAction) {
        if (info == null) {
            endAction.run();
            return;
        }
        startAnima(info, false, endAction);
    }

    /**
     * Scales and moves the whole view so that its image covers info's rectangle at one end of the
     * animation and its own place at the other.
     */
    private void startAnima(Info info, boolean from, final Runnable endAction) {
        animate().cancel();
        RectF own = getImageRect();
        if (own.isEmpty()) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        // Scaling about the image's top-left corner keeps that corner where the translation puts it.
        setPivotX(own.left);
        setPivotY(own.top);
        offsetToScreen(own);
        float scaleX = info.mRect.width() / own.width();
        float scaleY = info.mRect.height() / own.height();
        float translationX = info.mRect.left - own.left;
        float translationY = info.mRect.top - own.top;

        if (from) {
            setScaleX(scaleX);
            setScaleY(scaleY);
            setTranslationX(translationX);
            setTranslationY(translationY);
            animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(ANIMA_DURATION);
        } else {
            animate().scaleX(scaleX).scaleY(scaleY).translationX(translationX).translationY(translationY)
                    .setDuration(ANIMA_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Back to its own place, so the next animaFrom starts from a plain view.
                            setScaleX(1);
                            setScaleY(1);
                            setTranslationX(0);
                            setTranslationY(0);
                            endAction.run();
                        }
                    });
        }
    }

    /**
     * The drawn image's rectangle in this view's coordinates (the whole view when there is no
     * image), not counting the view's own scale and translation.
     */
    private RectF getImageRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null && !drawable.getBounds().isEmpty()) {
            rect.set(drawable.getBounds());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft() - getScrollX(), getPaddingTop() - getScrollY());
        } else {
            rect.set(0, 0, getWidth(), getHeight());
        }
        return rect;
    }

    /**
     * Moves a rectangle from this view's coordinates to screen coordinates, through the parent so
     * that the view's own scale and translation do not count.
     */
    private void offsetToScreen(RectF rect) {
        View parent = (View) getParent();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        rect.offset(location[0] + getLeft() - parent.getScrollX(), location[1] + getTop() - parent.getScrollY());
    }
}
