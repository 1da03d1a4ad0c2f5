/*
 * Tests the delegate RecyclerAdapter, which hands each position to the ViewTypeHolder registered
 * for its item's type. Creating and binding a holder go to the match; a second holder for a type
 * already taken is refused; and an item with no holder for its type, a null item among them, fails
 * when it is bound.
 */
package com.wx.lib_opensouce.v7.delegate;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    static class Item implements ViewTypeItem {
        final int type;
        final String text;

        Item(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public int getItemType() {
            // The view type comes straight from the item, so each test picks an item's holder by
            // the number it builds the item with.
            return type;
        }
    }

    /** Makes TextViews reading "prefix" + the item's text, for one view type. */
    static ViewTypeHolder<Item, RecyclerView.ViewHolder> holder(int type, String prefix) {
        // One holder per type: it claims the given type number, makes a bare TextView and writes
        // the prefix plus the item's text into it.
        return new ViewTypeHolder<Item, RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(RecyclerAdapter<Item, RecyclerView.ViewHolder> adapter) {
                return type;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(RecyclerAdapter<Item, RecyclerView.ViewHolder> adapter, android.view.ViewGroup parent) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerAdapter<Item, RecyclerView.ViewHolder> adapter, int position, RecyclerView.ViewHolder vh) {
                ((TextView) vh.itemView).setText(prefix + adapter.getItem(position).text);
            }
        };
    }

    private static String bind(RecyclerAdapter<Item, RecyclerView.ViewHolder> adapter, int position) {
        // Binding is done without a RecyclerView: the holder is made for the position's view type
        // in a throwaway parent, bound, and its text read back.
        RecyclerView.ViewHolder vh = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(vh, position);
        return ((TextView) vh.itemView).getText().toString();
    }

    @Test
    public void eachViewTypeGoesToItsRegisteredHolder() {
        RecyclerAdapter<Item, RecyclerView.ViewHolder> adapter = new RecyclerAdapter<>();
        adapter.registerViewType(holder(0, "game "));
        adapter.registerViewType(holder(1, "app "));
        // Item 0 has type 1 and so goes to the "app " holder, item 1 has type 0 and goes to "game
        // ", whatever order the holders were registered in.
        adapter.changeDataSet(false, Arrays.asList(new Item(1, "a"), new Item(0, "b")));
        assertEquals("app a", bind(adapter, 0));
        assertEquals("game b", bind(adapter, 1));
    }

    @Test
    public void unknownOrTwiceRegisteredTypesFail() {
        RecyclerAdapter<Item, RecyclerView.ViewHolder> adapter = new RecyclerAdapter<>();
        ViewTypeHolder<Item, RecyclerView.ViewHolder> games = holder(0, "");
        adapter.registerViewType(games);
        try {
            // A second holder for type 0 is expected to throw IllegalArgumentException.
            adapter.registerViewType(holder(0, ""));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        adapter.changeDataSet(false, Arrays.asList(new Item(5, "a"), null, new Item(0, "b")));
        // The null item at position 1 gets view type -1.
        assertEquals(-1, adapter.getItemViewType(1));
        // With type 0 gone too, none of the types 5, -1 and 0 has a holder, and each bind throws a
        // NullPointerException with that message.
        adapter.unregisterViewType(games);
        for (int position : new int[]{0, 1, 2}) {
            try {
                bind(adapter, position);
                fail();
            } catch (NullPointerException e) {
                assertTrue(e.getMessage().startsWith("No ViewTypeHolder registered for ViewType"));
            }
        }
    }
}
