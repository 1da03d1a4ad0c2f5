/*
 * Tests SupportLoadingRecyclerFragment's paging: which page it asks for and when, which of its
 * four state views shows, and which footer view shows after a page arrives, fails or ends the
 * data. Paging logs each request and answers it through onLoadingCompleted. host, idle, state and
 * footer are package-level helpers that the other fragment tests use as well.
 */
package com.wx.lib_opensouce.v7.support;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wx.lib_opensouce.R;
import com.wx.lib_opensouce.v7.BuildRecyclerAdapterTest.TextAdapter;
import com.wx.lib_opensouce.v7.SizeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportLoadingRecyclerFragmentTest {

    /** A paging list that records the pages it is asked for; the test answers them. */
    public static class Paging extends SupportLoadingRecyclerFragment<Activity, TextAdapter, String> {
        final List<String> loads = new ArrayList<>();

        @Override
        protected void onCreateLoadingFooterView(LayoutInflater inflater, SizeLayout loadingLayout) {
            inflater.inflate(com.zalterix.miniprogrambox.R.layout.pull_refresh_loading_footer, loadingLayout, true);
        }

        @Override
        protected void initComponentsData(Bundle savedInstanceState) {
            setAdapter(new TextAdapter());
        }

        @Override
        public void onLoadingPage(int currentPage, int pageCount, boolean isFirstPage) {
            // Each request is logged as "page/pageCount/isFirstPage".
            loads.add(currentPage + "/" + pageCount + "/" + isFirstPage);
        }

        void answer(int items, boolean isFirstPage) {
            // The answer is the given number of "row" items, and idling after it lets the views
            // update before the test reads them.
            onLoadingCompleted(new ArrayList<>(Collections.nCopies(items, "row")), isFirstPage);
            idle();
        }
    }

    /** Adds the fragment to a started activity, as its host would. */
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    static void idle() {
        // idleFor runs main-looper tasks delayed by up to a second, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Which of the content (0), loading (1), empty (2) and error (3) views shows. */
    static int state(Fragment f) {
        // The fragment's root holds the four state views as children in this order; the first
        // visible one is the answer, and -1 means none shows.
        ViewGroup states = (ViewGroup) f.getView();
        for (int i = 0; i < states.getChildCount(); i++) {
            if (states.getChildAt(i).getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    /** The footer views (loading, end, error) that show. */
    static List<Integer> footer(Fragment f) {
        List<Integer> out = new ArrayList<>();
        int[] ids = {R.id.recycler_footer_loading, R.id.recycler_footer_load_completed, R.id.recycler_footer_load_error};
        for (int id : ids) {
            if (f.getView().findViewById(id).getVisibility() == View.VISIBLE) out.add(id);
        }
        return out;
    }

    @Test
    public void pagesLoadAtTheListEndWithFooterStatesAndRetry() {
        Paging f = host(new Paging());
        // Creating the fragment asks for page 0 of 20 as the first page, and the loading view (1)
        // shows meanwhile.
        assertEquals(Arrays.asList("0/20/true"), f.loads);
        assertEquals(1, state(f));
        // Making the fragment visible asks for nothing more.
        f.setUserVisibleHint(true);
        assertEquals(1, f.loads.size());
        // A full first page of 20 brings the content view up with no footer.
        f.answer(20, true);
        assertEquals(0, state(f));
        assertEquals(Arrays.asList(), footer(f));

        // Reaching the end asks for page 1 and shows the loading footer.
        f.getRecyclerView().scrollBy(0, 5000);
        assertEquals(Arrays.asList("0/20/true", "1/20/false"), f.loads);
        assertEquals(Arrays.asList(R.id.recycler_footer_loading), footer(f));

        // A failed later page shows only the error footer, and the list stays on its content view.
        f.onLoadingError(false);
        assertEquals(Arrays.asList(R.id.recycler_footer_load_error), footer(f));
        assertEquals(0, state(f));
        // Tapping the error footer asks for page 1 again.
        f.getView().findViewById(R.id.recycler_footer_load_error).performClick();
        assertEquals("1/20/false", f.loads.get(2));

        // Five rows, fewer than the 20 a page holds, bring the count to 25 and show the footer for
        // the end of the data; after that, scrolling to the end asks for no more pages.
        f.answer(5, false);
        assertEquals(25, f.getAdapter().getItemCount());
        assertEquals(Arrays.asList(R.id.recycler_footer_load_completed), footer(f));
        f.getRecyclerView().scrollBy(0, 5000);
        assertEquals(3, f.loads.size());
    }

    @Test
    public void firstPageShowsEmptyOrErrorState() {
        Paging f = host(new Paging());
        // On the first page an error shows the error view (3) and an empty answer shows the empty
        // view (2), with no footer in either case.
        f.onLoadingError(true);
        assertEquals(3, state(f));
        assertEquals(Arrays.asList(), footer(f));
        f.answer(0, true);
        assertEquals(2, state(f));
        assertEquals(Arrays.asList(), footer(f));
    }
}
