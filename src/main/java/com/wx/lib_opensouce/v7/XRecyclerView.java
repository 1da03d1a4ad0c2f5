/*
 * A RecyclerView that calls a Callback when it reaches its end, and matches its top and bottom
 * padding to the heights of a header and a footer SizeLayout. onScrolled checks for the end only
 * on forward scrolls; onEndChecked is public, so it can also be called directly.
 */
package com.wx.lib_opensouce.v7;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 分页列表：滚动到列表末尾时回调{@link Callback#onNextPageLoad()}。
 * 头部、尾部是盖在列表上下两端的SizeLayout，列表按它们的高度留出上下内边距，
 * 首尾项不被遮住，滚动时内容从它们下面经过
 */
public class XRecyclerView extends RecyclerView {
    private Callback mCallback;

    public XRecyclerView(Context context) {
        super(context);
        // With clipping off, rows are also drawn inside the padding area, behind the header and
        // footer.
        setClipToPadding(false);
    }

    /**
     * 设置尾部和分页回调，列表底部留出尾部的高度
     *
     * @param footerLayout 尾部
     * @param callback     到达末尾时的回调
     */
    public void attachFooter(SizeLayout footerLayout, Callback callback) {
        mCallback = callback;
        footerLayout.registerSizeChangedListener(new SizeLayout.SizeChangedListener() {
            @Override
            public void onSizeChanged(int pw, int ph) {
                // Compared first so that setPadding, which requests a layout, only runs when the
                // height really changed; the width is ignored.
                if (getPaddingBottom() != ph) {
                    setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), ph);
                }
            }
        });
    }

    /**
     * 设置头部，列表顶部留出头部的高度
     *
     * @param headerLayout 头部
     */
    public void attachHeader(SizeLayout headerLayout) {
        headerLayout.registerSizeChangedListener(new SizeLayout.SizeChangedListener() {
            @Override
            public void onSizeChanged(int pw, int ph) {
                if (getPaddingTop() != ph) {
                    setPadding(getPaddingLeft(), ph, getPaddingRight(), getPaddingBottom());
                }
            }
        });
    }

    /**
     * 检查是否已到列表末尾（有数据且不能再向末尾方向滚动），是则回调onNextPageLoad
     */
    public void onEndChecked() {
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        // Nothing happens without a callback, an adapter with items, and a layout manager.
        if (mCallback == null || adapter == null || adapter.getItemCount() == 0 || layoutManager == null) {
            return;
        }
        // Direction 1 means toward the end, on the axis of the layout manager's orientation.
        boolean atEnd = layoutManager.canScrollVertically() ? !canScrollVertically(1) : !canScrollHorizontally(1);
        if (atEnd) {
            mCallback.onNextPageLoad();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 只在向末尾方向滚动时检查
        if (dx > 0 || dy > 0) {
            onEndChecked();
        }
    }

    /**
     * 分页回调
     */
    public interface Callback {
        /**
         * 列表已滚动到末尾，加载下一页
         */
        void onNextPageLoad();
    }
}
