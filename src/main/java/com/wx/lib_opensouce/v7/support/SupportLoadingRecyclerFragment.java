/*
 * Loads a list page by page into a BuildRecyclerAdapter and drives a footer that shows loading,
 * error or end-of-list. The first page is requested when the fragment is first shown; later pages
 * come from onNextPageLoad, which a tap on the error footer also calls. A subclass fetches in
 * onLoadingPage and must answer with onLoadingCompleted or onLoadingError, which clear the loading
 * flag that blocks further requests.
 */
package com.wx.lib_opensouce.v7.support;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wx.lib_opensouce.R;
import com.wx.lib_opensouce.components.utils.UnitUtils;
import com.wx.lib_opensouce.ui.ViewUtils;
import com.wx.lib_opensouce.v7.BuildRecyclerAdapter;
import com.wx.lib_opensouce.v7.SizeLayout;
import com.wx.lib_opensouce.v7.XRecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SupportLoadingRecyclerFragment<T extends Activity, Adapter extends BuildRecyclerAdapter<D, ?>, D>
        extends SupportAppRecyclerFragment<T, Adapter>
        implements PageLoadingController, XRecyclerView.Callback, View.OnLayoutChangeListener {

    private XRecyclerView mXRecyclerView;
    private View mLoadingView;
    private View mLoadEndView;
    private View mLoadErrorView;
    /**
     * Page size; a page with fewer items than this marks the end of the list.
     */
    private int mPageCount = DEFAULT_PAGE_COUNT;
    private boolean isLastPage;
    /**
     * True from a next-page request until completion or error; while set, onNextPageLoad returns
     * without asking again.
     */
    private AtomicBoolean mLoading = new AtomicBoolean(false);
    /**
     * Index of the next page to request, starting at 0 and increased by one on each completed
     * load.
     */
    private AtomicInteger mCurrentPage = new AtomicInteger(DEFAULT_FIRST_PAGE);
    private static final int DEFAULT_FIRST_PAGE = 0;
    private static final int DEFAULT_PAGE_COUNT = 20;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootContainer = new FrameLayout(getContext());
        rootContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        XRecyclerView recyclerView = new XRecyclerView(getContext());
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setId(R.id.recyclerView);

        SizeLayout loadingLayout = new SizeLayout(getContext());
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UnitUtils.dp2px(50));
        footerParams.gravity = Gravity.BOTTOM;
        loadingLayout.setLayoutParams(footerParams);
        loadingLayout.setId(R.id.recycler_footer);
        onCreateLoadingFooterView(inflater, loadingLayout);

        rootContainer.addView(recyclerView);
        rootContainer.addView(loadingLayout);
        return rootContainer;
    }

    protected abstract void onCreateLoadingFooterView(LayoutInflater inflater, SizeLayout loadingLayout);

    @CallSuper
    @Override
    protected void initComponents(View view, Bundle savedInstanceState) {
        super.initComponents(view, savedInstanceState);
        mXRecyclerView = (XRecyclerView) getRecyclerView();
        SizeLayout footerLayout = view.findViewById(R.id.recycler_footer);
        // Any of these can be null when the subclass footer lacks that id; only the error view is
        // guarded here.
        mLoadingView = view.findViewById(R.id.recycler_footer_loading);
        mLoadEndView = view.findViewById(R.id.recycler_footer_load_completed);
        mLoadErrorView = view.findViewById(R.id.recycler_footer_load_error);
        if (mLoadErrorView != null) {
            mLoadErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextPageLoad();
                }
            });
        }

        mXRecyclerView.addOnLayoutChangeListener(this);
        mXRecyclerView.attachFooter(footerLayout, this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        mXRecyclerView.onEndChecked();
    }

    @Override
    public void onNextPageLoad() {
        // Stops at the last page and while a request is in flight; the flag is set before
        // onLoadingPage so a re-entry during that call also returns.
        if (isLastPage) return;
        if (mLoading.get()) return;

        mLoading.set(true);
        // The loading footer is shown only once the list holds more than 10 items; for 10 or
        // fewer, or no adapter, the request still goes out with the footer left as it is.
        if (getAdapter() != null && getAdapter().getListData().size() > 10) {
            onPageLoading();
        }

        onLoadingPage(mCurrentPage.get(), mPageCount, false);
    }

    @Override
    public void onShowToUserFirst() {
        // The first page shows the full-screen loading state instead of the footer and does not
        // set mLoading.
        getStateController().showLoading(false);
        onLoadingPage(mCurrentPage.get(), mPageCount, true);
    }

    public abstract void onLoadingPage(int currentPage, int pageCount, boolean isFirstPage);

    protected void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    protected void setCurrentPage(int pageIndex) {
        mCurrentPage.set(pageIndex);
    }

    protected int getPageCount() {
        return mPageCount;
    }

    protected int getCurrentPage() {
        return mCurrentPage.get();
    }

    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    protected void onLoadingCompleted(List<D> data, boolean isFirstPage) {
        // Decided from this page's size before the data is applied; with the default 20, a page of
        // 20 leaves more to load, while 19, empty or null marks the end.
        isLastPage = isLastPage(data);
        mCurrentPage.incrementAndGet();
        mLoading.set(false);

        Adapter adapter = getAdapter();
        // Without an adapter the data is dropped and the empty state shown, but the page counter
        // and flags are already updated.
        if (adapter == null) {
            getStateController().showEmpty(false);
            return;
        }

        int index = adapter.changeDataSet(!isFirstPage, data);
        if (isLastPage) {
            onLastPageAttached();
        } else {
            onNonePageLoading();
        }

        if (adapter.getListData().isEmpty()) {
            getStateController().showEmpty(false);
            onNonePageLoading();
        } else {
            getStateController().showContent(true);
            if (!isFirstPage) {
                // Scrolls to one before the returned index, clamped at 0: index 20 scrolls to 19,
                // index 0 stays at 0.
                int scrollToPosition = Math.max(0, index - 1);
                getRecyclerView().smoothScrollToPosition(scrollToPosition);
            }
        }
    }

    protected void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    protected boolean isLastPage(List<D> data) {
        // Overridable; null or a short page ends paging, e.g. 5 items with a page count of 20.
        return data == null || data.size() < mPageCount;
    }

    protected void onLoadingError(boolean isFirstPage) {
        // Clears the flag so a tap on the error footer can retry; the page counter is not
        // advanced, so the retry asks for the same page.
        mLoading.set(false);

        if (!isFirstPage) {
            onErrorPageLoading();
        }

        Adapter adapter = getAdapter();
        // The full error state appears only when nothing is listed; with existing items the footer
        // error view is enough.
        if (adapter == null || adapter.getListData().isEmpty()) {
            getStateController().showError(true);
        }
    }


    @Override
    public void onPageLoading() {
        ViewUtils.checkAndSetViewVisibility(mLoadingView, View.VISIBLE);
        ViewUtils.checkAndSetViewVisibility(mLoadEndView, View.GONE);
        ViewUtils.checkAndSetViewVisibility(mLoadErrorView, View.GONE);
    }

    @Override
    public void onNonePageLoading() {
        ViewUtils.checkAndSetViewVisibility(mLoadingView, View.GONE);
        ViewUtils.checkAndSetViewVisibility(mLoadEndView, View.GONE);
        ViewUtils.checkAndSetViewVisibility(mLoadErrorView, View.GONE);
    }

    @Override
    public void onErrorPageLoading() {
        ViewUtils.checkAndSetViewVisibility(mLoadingView, View.GONE);
        ViewUtils.checkAndSetViewVisibility(mLoadEndView, View.GONE);
        ViewUtils.checkAndSetViewVisibility(mLoadErrorView, View.VISIBLE);
    }

    @Override
    public void onLastPageAttached() {
        ViewUtils.checkAndSetViewVisibility(mLoadingView, View.GONE);
        ViewUtils.checkAndSetViewVisibility(mLoadEndView, View.VISIBLE);
        ViewUtils.checkAndSetViewVisibility(mLoadErrorView, View.GONE);
    }
}
