/*
 * Tests BuildRecyclerAdapter's data operations, its index check and its item clicks through a real
 * RecyclerView in a Robolectric activity. show attaches an adapter to a vertical list in a started
 * activity, and shown lays that list out and reads back the rows that got views, so each assertion
 * sees what the list displays after the adapter's notifications. TextAdapter is public so the
 * paging fragment tests can use it too.
 */
package com.wx.lib_opensouce.v7;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuildRecyclerAdapterTest {

    /** Rows of 60px TextViews showing the items; also used by the paging fragment tests. */
    public static class TextAdapter extends BuildRecyclerAdapter<String, RecyclerView.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // At 60 px a row, about 7.8 rows fit in the 470 px list (470 / 60), so the few items
            // in these tests all get views.
            row.setHeight(60);
            // ViewHolder is abstract, so an empty anonymous subclass stands in.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    /** Shows the adapter in a list filling a started activity and lays it out. */
    private static RecyclerView show(RecyclerView.Adapter adapter) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, removed rows are not kept on screen for an animation, where
        // shown() would count them.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Running the main looper lets the attach and the first layout that were posted take
        // place.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    private static List<String> shown(RecyclerView list) {
        // Measuring and laying out again applies pending adapter changes before the children are
        // read.
        list.measure(View.MeasureSpec.EXACTLY | 320, View.MeasureSpec.EXACTLY | 470);
        list.layout(0, 0, 320, 470);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void dataChangesReachTheList() {
        TextAdapter adapter = new TextAdapter();
        RecyclerView list = show(adapter);
        // Inserting at the current size appends: index 0 into the empty list, then index 1.
        adapter.addData(0, Arrays.asList("a"));
        adapter.addData(1, Arrays.asList("b"));
        assertEquals(Arrays.asList("a", "b"), shown(list));
        // changeDataSet returns the position where its items begin: 0 when replacing, as here, and
        // 5 below, when appending "e" to the five items b, x, y, c, d.
        assertEquals(0, adapter.changeDataSet(false, "a", "b"));
        adapter.addData("d");
        // Position 2 of a, b, d lies between b and d, giving a, b, c, d.
        adapter.add(2, "c");
        assertEquals(Arrays.asList("a", "b", "c", "d"), shown(list));
        adapter.remove(0);
        // After the removal the list is b, c, d; x and y go in at 1, giving b, x, y, c, d.
        adapter.addData(1, Arrays.asList("x", "y"));
        assertEquals(Arrays.asList("b", "x", "y", "c", "d"), shown(list));
        assertEquals(5, adapter.changeDataSet(true, Arrays.asList("e")));
        // The cast picks the List overload over the varargs one; a null list, replacing the data,
        // leaves the adapter empty.
        assertEquals(0, adapter.changeDataSet(false, (List<String>) null));
        assertEquals(Arrays.asList(), shown(list));
    }

    /**
     * With one item, position 2 is past the end (only 0 or 1 could be used), and addData throws
     * ArrayIndexOutOfBoundsException.
     */
    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void addDataAtAPositionOutsideTheListThrows() {
        TextAdapter adapter = new TextAdapter();
        adapter.changeDataSet(false, "a");
        adapter.addData(2, Arrays.asList("b"));
    }

    @Test
    public void tappingAnItemReportsItsPosition() {
        TextAdapter adapter = new TextAdapter();
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> clicked.add(position));
        adapter.changeDataSet(false, "a", "b", "c");
        RecyclerView list = show(adapter);
        // Laying the list out first gives the rows views that can be clicked.
        shown(list);
        // Clicking the third row reports position 2 to the listener.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);
    }
}
