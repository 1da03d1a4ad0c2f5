/*
 * Puts itself between an Activity's decor view and its content, then watches touches. A DOWN
 * inside the configured edge strip starts tracking. A MOVE that is longer than the touch slop in
 * the closing direction, and longer than the movement across it, starts a drag, and the content is
 * then translated. On UP, a drag past 30% of the width or height finishes the activity with no
 * transition; CANCEL or a shorter UP moves the content back. Both touch entry points go through
 * trackTouch and share the down point, mTracking and mDragging.
 */
package com.wx.lib_opensouce.ui.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回布局：包住Activity的内容，从配置的边缘区域内开始拖动时内容随手指平移，
 * 松手时超过阈值则关闭Activity，否则内容回到原位
 */
public class SwipePanelLayout extends FrameLayout {
    /**
     * 关闭Activity的拖动距离，占宽（或高）的比例
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final Activity mActivity;
    private final SwipeConfiguration mConfiguration;
    /**
     * The distance in pixels a finger must move before a drag can begin.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * 按下点在边缘区域内
     */
    private boolean mTracking;
    /**
     * True once a tracked gesture has become a drag; it is reset on each DOWN, UP and CANCEL.
     */
    private boolean mDragging;

    private SwipePanelLayout(Activity activity, SwipeConfiguration configuration) {
        super(activity);
        mActivity = activity;
        mConfiguration = configuration;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * 把Activity窗口的内容放进一个SwipePanelLayout中
     *
     * @param activity      activity
     * @param configuration 配置
     * @return 包住内容的SwipePanelLayout
     */
    public static SwipePanelLayout attachToActivity(Activity activity, SwipeConfiguration configuration) {
        // Takes the decor view's first child as the content. It is removed before it is added to
        // the layout, because a view that still has a parent cannot be added to another. The
        // layout then goes back at index 0 with MATCH_PARENT.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        SwipePanelLayout layout = new SwipePanelLayout(activity, configuration);
        decorView.removeView(content);
        layout.addView(content);
        decorView.addView(layout, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * 按下点是否在配置的边缘区域内
     */
    private boolean isInEdge(float x, float y) {
        float edge = mConfiguration.getEdgeSize();
        switch (mConfiguration.getPosition()) {
            case SwipeConfiguration.TOP:
                // Example: height 2000 and edge 0.18 accept only y ≤ 360.
                return y <= getHeight() * edge;
            case SwipeConfiguration.RIGHT:
                // Example: width 1000 and edge 0.18 accept only x ≥ 820.
                return x >= getWidth() * (1 - edge);
            case SwipeConfiguration.BOTTOM:
                return y >= getHeight() * (1 - edge);
            default:
                return x <= getWidth() * edge;
        }
    }

    /**
     * 沿关闭方向的拖动距离
     */
    private float dragDistance(float x, float y) {
        // Positive means moving away from the starting edge. Example: RIGHT, down at x=950, now at
        // x=800, gives 150.
        switch (mConfiguration.getPosition()) {
            case SwipeConfiguration.TOP:
                return y - mDownY;
            case SwipeConfiguration.RIGHT:
                return mDownX - x;
            case SwipeConfiguration.BOTTOM:
                return mDownY - y;
            default:
                return x - mDownX;
        }
    }

    /**
     * 垂直于关闭方向的拖动距离
     */
    private float crossDistance(float x, float y) {
        // Absolute movement on the other axis, used to tell a swipe apart from a scroll across it.
        return Math.abs(isVertical() ? x - mDownX : y - mDownY);
    }

    private boolean isVertical() {
        int position = mConfiguration.getPosition();
        return position == SwipeConfiguration.TOP || position == SwipeConfiguration.BOTTOM;
    }

    /**
     * 按下、或移动超过touchSlop时开始拖动
     */
    private void trackTouch(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        // Each DOWN records a new origin and clears the drag, so state never carries over between
        // gestures.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = x;
            mDownY = y;
            mTracking = isInEdge(x, y);
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTracking && !mDragging) {
            float distance = dragDistance(x, y);
            // Example with slop 24 and RIGHT: 30px left and 10px vertical starts a drag. 30px left
            // and 40px vertical does not, and later moves are tested again from the same down
            // point.
            mDragging = distance > mTouchSlop && distance > crossDistance(x, y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        // Returning true takes the gesture from the children; the framework then sends the rest of
        // it to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also tracks here, because when no child handles the DOWN, events arrive without going
        // through interception.
        trackTouch(ev);
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Clamped at 0, so the content never moves past its resting place toward the
                    // edge.
                    setContentOffset(content, Math.max(0, dragDistance(ev.getX(), ev.getY())));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    float size = isVertical() ? getHeight() : getWidth();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && dragDistance(ev.getX(), ev.getY()) > size * FINISH_THRESHOLD) {
                        mActivity.finish();
                        // The content has already slid away, so the exit animation is turned off.
                        mActivity.overridePendingTransition(0, 0);
                    } else {
                        setContentOffset(content, 0);
                    }
                }
                // Reset on every UP or CANCEL, whether or not a drag happened.
                mTracking = false;
                mDragging = false;
                break;
        }
        // True for a DOWN inside the edge, which makes the rest of the gesture come here; outside
        // the edge, false lets the gesture pass on.
        return mTracking;
    }

    /**
     * 内容沿关闭方向平移offset
     */
    private void setContentOffset(View content, float offset) {
        switch (mConfiguration.getPosition()) {
            case SwipeConfiguration.TOP:
                content.setTranslationY(offset);
                break;
            case SwipeConfiguration.RIGHT:
                // RIGHT and BOTTOM use negative offsets, so the content moves away from the edge
                // where the swipe started.
                content.setTranslationX(-offset);
                break;
            case SwipeConfiguration.BOTTOM:
                content.setTranslationY(-offset);
                break;
            default:
                content.setTranslationX(offset);
                break;
        }
    }
}
