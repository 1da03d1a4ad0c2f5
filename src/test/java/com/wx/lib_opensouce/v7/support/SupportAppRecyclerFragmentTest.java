/*
 * Checks that SupportAppRecyclerFragment lists its adapter in a vertical LinearLayoutManager,
 * shows its content view, and lets go of the adapter when the fragment is removed.
 */
package com.wx.lib_opensouce.v7.support;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wx.lib_opensouce.v7.BuildRecyclerAdapterTest.TextAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SupportAppRecyclerFragmentTest {

    @Test
    public void listsTheAdapterVerticallyAndDropsItWithTheView() {
        SupportAppRecyclerFragment<Activity, TextAdapter> f =
                SupportLoadingRecyclerFragmentTest.host(new SupportAppRecyclerFragment<Activity, TextAdapter>());
        TextAdapter adapter = new TextAdapter();
        adapter.changeDataSet(false, "a", "b", "c");
        f.setAdapter(adapter);
        SupportLoadingRecyclerFragmentTest.idle();
        RecyclerView list = f.getRecyclerView();
        // Three items give three laid-out rows.
        assertEquals(3, list.getChildCount());
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        // 0 is the content view in the state helper's order.
        assertEquals(0, SupportLoadingRecyclerFragmentTest.state(f));

        // After removal both the list and the fragment answer with no adapter.
        f.getFragmentManager().beginTransaction().remove(f).commitNow();
        assertNull(list.getAdapter());
        assertNull(f.getAdapter());
    }
}
