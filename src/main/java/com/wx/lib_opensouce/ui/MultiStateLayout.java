/*
 * A FrameLayout that stacks four state views. show leaves only the target VISIBLE and sets the
 * other three to GONE. The inner StateController is the public way to switch states; each of its
 * methods passes the matching view to show. setStateViews must run before any switch, because show
 * loops over all four fields.
 */
package com.wx.lib_opensouce.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 多状态布局：内容、加载中、空、错误四个视图，同一时间只显示其中一个
 * 初始显示内容视图
 */
public class MultiStateLayout extends FrameLayout {
    /**
     * 淡入时长 ms
     */
    private static final long FADE_IN_DURATION = 200;

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * An inner-class instance created once per layout and bound to it, so it always acts on this
     * layout's current views.
     */
    private final StateController mStateController = new StateController();

    public MultiStateLayout(Context context) {
        super(context);
    }

    /**
     * 设置四个状态的视图并加入布局，不可为null
     */
    public void setStateViews(View contentView, View loadingView, View emptyView, View errorView) {
        // Clearing first means a second call replaces the previous four children instead of
        // stacking eight.
        removeAllViews();
        mContentView = contentView;
        mLoadingView = loadingView;
        mEmptyView = emptyView;
        mErrorView = errorView;
        addView(contentView);
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // The initial content is shown at once, with no fade.
        show(contentView, false);
    }

    public StateController getStateController() {
        return mStateController;
    }

    /**
     * 只显示target，其他隐藏
     *
     * @param animate true 原来不可见的target淡入显示
     */
    private void show(View target, boolean animate) {
        // The visibility is read before anything changes, so only a view that was hidden fades in.
        // Calling showLoading(true) twice does not restart the fade.
        boolean wasVisible = target.getVisibility() == VISIBLE;
        for (View v : new View[]{mContentView, mLoadingView, mEmptyView, mErrorView}) {
            if (v != target) {
                // Cancelling stops a running fade-in from carrying on in a view that is now gone.
                v.animate().cancel();
                v.setVisibility(GONE);
            }
        }
        target.setVisibility(VISIBLE);
        if (animate && !wasVisible) {
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(FADE_IN_DURATION).start();
        } else {
            // Resets alpha so that a view whose fade was cut short is never left translucent when
            // shown again.
            target.animate().cancel();
            target.setAlpha(1f);
        }
    }

    /**
     * 切换显示的状态
     */
    public class StateController {
        /**
         * @param animate true 淡入显示
         */
        public void showLoading(boolean animate) {
            show(mLoadingView, animate);
        }

        public void showEmpty(boolean animate) {
            show(mEmptyView, animate);
        }

        public void showContent(boolean animate) {
            show(mContentView, animate);
        }

        public void showError(boolean animate) {
            show(mErrorView, animate);
        }
    }
}
