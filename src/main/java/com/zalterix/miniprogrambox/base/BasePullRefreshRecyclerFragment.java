package com.zalterix.miniprogrambox.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.miniprogrambox.R;
import com.wx.lib_opensouce.v7.BuildRecyclerAdapter;
import com.wx.lib_opensouce.v7.SizeLayout;
import com.wx.lib_opensouce.v7.support.SupportLoadingRecyclerFragment;

import java.util.List;

/**
 * Paging list with pull to refresh around it. Pages are counted from 1, and a refresh loads page 1
 * again and replaces the list with it.
 */
public abstract class BasePullRefreshRecyclerFragment<Adapter extends BuildRecyclerAdapter<D, ?>, D>
        extends SupportLoadingRecyclerFragment<Activity, Adapter, D>
        implements SwipeRefreshLayout.OnRefreshListener {

    private static final int FIRST_PAGE = 1;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    public BasePullRefreshRecyclerFragment() {
        // The lib counts from 0; the first load and every refresh start here instead.
        setCurrentPage(FIRST_PAGE);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = super.onCreateContentView(inflater, container, savedInstanceState);
        mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        mSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        mSwipeRefreshLayout.addView(content);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The direct child is the lib's container, which never scrolls itself, so the pull only
        // starts once the list is scrolled to its top.
        mSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return getRecyclerView() != null && getRecyclerView().canScrollVertically(-1);
            }
        });
        return mSwipeRefreshLayout;
    }

    @Override
    protected void onCreateLoadingFooterView(LayoutInflater inflater, SizeLayout loadingLayout) {
        inflater.inflate(R.layout.pull_refresh_loading_footer, loadingLayout, true);
    }

    /**
     * Called by the pull gesture and by hosts: loads the first page again, as a first page.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        setLastPage(false);
        setCurrentPage(FIRST_PAGE);
        onLoadingPage(FIRST_PAGE, getPageCount(), true);
    }

    @Override
    protected void onLoadingCompleted(List<D> data, boolean isFirstPage) {
        mSwipeRefreshLayout.setRefreshing(false);
        super.onLoadingCompleted(data, isFirstPage);
    }

    @Override
    protected void onLoadingError(boolean isFirstPage) {
        mSwipeRefreshLayout.setRefreshing(false);
        super.onLoadingError(isFirstPage);
    }
}
