/*
 * Fragment whose content is a single full-size RecyclerView built in code; initComponents finds it
 * by id, installs the layout manager and optional decoration from overridable factories, and
 * setAdapter keeps the adapter in a field as well as on the view. Subclasses may replace the
 * content view but must give their RecyclerView the same id, since the lookup depends on it.
 */
package com.wx.lib_opensouce.v7.support;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wx.lib_opensouce.R;
import com.wx.lib_opensouce.v4.SupportAppFragmentWrapper;

public class SupportAppRecyclerFragment<T extends Activity, Adapter extends RecyclerView.Adapter> extends SupportAppFragmentWrapper<T> {
    RecyclerView mRecyclerView;
    Adapter mAdapter;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setId(R.id.recyclerView);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        return recyclerView;
    }

    @Override
    protected void initComponentsData(Bundle savedInstanceState) {

    }

    @CallSuper
    @Override
    protected void initComponents(View view, Bundle savedInstanceState) {
        // Relies on the id set in onCreateContentView; a content view without R.id.recyclerView
        // leaves this null and the next line throws.
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(generateLayoutManager());

        RecyclerView.ItemDecoration decoration = generateDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Must run after initComponents, because mRecyclerView is only assigned there.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    protected RecyclerView.LayoutManager generateLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        return linearLayoutManager;
    }

    protected RecyclerView.ItemDecoration generateDecoration() {
        return null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        // Clears the adapter from the view and the field before the view goes away.
        setAdapter(null);
        super.onDestroyView();
    }
}
