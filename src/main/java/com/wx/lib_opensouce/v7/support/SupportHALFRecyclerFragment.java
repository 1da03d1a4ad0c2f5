/*
 * Extends the paged loading fragment with a header: the root FrameLayout stacks the XRecyclerView,
 * a top-aligned wrap-content header and a bottom footer 50 dp tall, added in that order so header
 * and footer draw over the list. Subclasses fill the header in onCreateRecyclerHeaderLayout and
 * the footer in onCreateLoadingFooterView, and initComponents hands the header to the
 * XRecyclerView after the parent has set up the footer.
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
import com.wx.lib_opensouce.v7.BuildRecyclerAdapter;
import com.wx.lib_opensouce.v7.SizeLayout;
import com.wx.lib_opensouce.v7.XRecyclerView;

public abstract class SupportHALFRecyclerFragment<T extends Activity, Adapter extends BuildRecyclerAdapter<D, ?>, D>
        extends SupportLoadingRecyclerFragment<T, Adapter, D> {

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootContainer = new FrameLayout(getContext());
        rootContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        XRecyclerView recyclerView = new XRecyclerView(getContext());
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The id matters: the base initComponents finds the list by R.id.recyclerView.
        recyclerView.setId(R.id.recyclerView);

        SizeLayout recyclerHeaderLayout = new SizeLayout(getContext());
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.TOP;
        recyclerHeaderLayout.setLayoutParams(headerParams);
        // initComponents finds the header again by this id, so it must be kept.
        recyclerHeaderLayout.setId(R.id.recycler_header);
        onCreateRecyclerHeaderLayout(inflater, recyclerHeaderLayout);

        SizeLayout loadingLayout = new SizeLayout(getContext());
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UnitUtils.dp2px(50));
        footerParams.gravity = Gravity.BOTTOM;
        loadingLayout.setLayoutParams(footerParams);
        loadingLayout.setId(R.id.recycler_footer);
        onCreateLoadingFooterView(inflater, loadingLayout);

        // The order of addView sets drawing order; later children draw on top of the list.
        rootContainer.addView(recyclerView);
        rootContainer.addView(recyclerHeaderLayout);
        rootContainer.addView(loadingLayout);
        return rootContainer;
    }

    /**
     * Called while the view is built, before initComponents; the layout it receives is already
     * full width and wrap-content in height.
     */
    public abstract void onCreateRecyclerHeaderLayout(LayoutInflater inflater, SizeLayout recyclerHeaderLayout);

    @CallSuper
    @Override
    protected void initComponents(View view, Bundle savedInstanceState) {
        // super runs first so getXRecyclerView is assigned before the header is attached.
        super.initComponents(view, savedInstanceState);
        SizeLayout recyclerHeaderLayout = view.findViewById(R.id.recycler_header);
        getXRecyclerView().attachHeader(recyclerHeaderLayout);
    }
}
