/*
 * Tests SupportHALFRecyclerFragment, a paging list with a header laid over it. The list is
 * expected to get top padding equal to the header's height and bottom padding for the loading
 * footer, the header to stay at the top of the fragment, and a scroll to the end of the list still
 * to ask for the next page.
 */
package com.wx.lib_opensouce.v7.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wx.lib_opensouce.R;
import com.wx.lib_opensouce.v7.BuildRecyclerAdapterTest.TextAdapter;
import com.wx.lib_opensouce.v7.SizeLayout;
import com.wx.lib_opensouce.components.utils.UnitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SupportHALFRecyclerFragmentTest {

    /** A paging list under an 80px header. */
    public static class Headed extends SupportHALFRecyclerFragment<Activity, TextAdapter, String> {
        final List<String> loads = new ArrayList<>();

        @Override
        public void onCreateRecyclerHeaderLayout(LayoutInflater inflater, SizeLayout recyclerHeaderLayout) {
            // An 80 px header, whose height the list's top padding must match.
            recyclerHeaderLayout.addView(new View(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, 80);
        }

        @Override
        protected void onCreateLoadingFooterView(LayoutInflater inflater, SizeLayout loadingLayout) {
            inflater.inflate(com.zalterix.miniprogrambox.R.layout.pull_refresh_loading_footer, loadingLayout, true);
        }

        @Override
        protected void initComponentsData(Bundle savedInstanceState) {
            // The adapter is set while the components are set up, before the first page is asked
            // for.
            setAdapter(new TextAdapter());
        }

        @Override
        public void onLoadingPage(int currentPage, int pageCount, boolean isFirstPage) {
            // Each request is logged as "page/isFirstPage".
            loads.add(currentPage + "/" + isFirstPage);
        }
    }

    @Test
    public void headerAndFooterKeepTheListClearAndPagesStillLoad() {
        Headed f = SupportLoadingRecyclerFragmentTest.host(new Headed());
        // Adding the fragment asks for page 0, as the first page, straight away.
        assertEquals(Arrays.asList("0/true"), f.loads);
        f.onLoadingCompleted(new ArrayList<>(Collections.nCopies(20, "row")), true);
        SupportLoadingRecyclerFragmentTest.idle();
        View list = f.getView().findViewById(R.id.recyclerView);
        // A top padding of 80 keeps the first row clear of the 80 px header.
        assertEquals(80, list.getPaddingTop());
        // The bottom padding is expected to be 50 dp, turned into pixels by UnitUtils.
        assertEquals(UnitUtils.dp2px(50), list.getPaddingBottom());
        assertEquals(0, f.getView().findViewById(R.id.recycler_header).getTop());
        // 20 rows of 60 px are 1200 px, so scrolling 5000 px reaches the end and asks for page 1,
        // not a first page.
        f.getRecyclerView().scrollBy(0, 5000);
        assertEquals(Arrays.asList("0/true", "1/false"), f.loads);
    }
}
