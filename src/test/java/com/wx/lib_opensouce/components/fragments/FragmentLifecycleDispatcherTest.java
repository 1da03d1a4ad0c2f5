/*
 * Tests that the default FragmentLifecycleDispatcher hands each lifecycle event of a
 * SupportAppRecyclerFragment to every registered callback, and that callbacks can be added,
 * removed, cleared, and can remove themselves while an event is being handed out. The callbacks
 * are dynamic proxies that log "name:method", and showAndRemove runs one fragment through its
 * whole life. The dispatcher is a shared instance, so each test clears it in finally to keep
 * registrations from leaking into other tests.
 */
package com.wx.lib_opensouce.components.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.wx.lib_opensouce.v7.BuildRecyclerAdapterTest.TextAdapter;
import com.wx.lib_opensouce.v7.support.SupportAppRecyclerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FragmentLifecycleDispatcherTest {

    /**
     * A callback that writes "name:method" for every event it receives about a library fragment;
     * one with a last event unregisters itself when it gets that one.
     */
    private static FragmentLifecycleCallback recorder(String name, List<String> log, String last) {
        // A JDK dynamic proxy sends every call on the interface to the one handler below, so the
        // recorder needs no method written out for each event.
        return (FragmentLifecycleCallback) Proxy.newProxyInstance(FragmentLifecycleCallback.class.getClassLoader(),
                new Class[]{FragmentLifecycleCallback.class}, (proxy, method, args) -> {
                    // Object methods reach the handler too. equals compares proxy identity, so the
                    // dispatcher can find this exact callback again to remove it, and toString and
                    // hashCode are answered by the name string.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.invoke(name, args);
                    }
                    // Only events whose first argument is a SupportAppRecyclerFragment are logged.
                    if (args[0] instanceof SupportAppRecyclerFragment) {
                        log.add(name + ":" + method.getName());
                        if (method.getName().equals(last)) {
                            // Unregistering from inside the callback is the case the second test
                            // exercises.
                            FragmentLifecycleDispatcher.getDefault().unRegisterLifecyclerCallback((FragmentLifecycleCallback) proxy);
                        }
                    }
                    return null;
                });
    }

    private static FragmentLifecycleCallback recorder(String name, List<String> log) {
        return recorder(name, log, null);
    }

    /** Adds a library fragment to an activity and removes it again. */
    private static void showAndRemove() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment f = new SupportAppRecyclerFragment<Activity, TextAdapter>();
        // commitNow runs the add at once, so the fragment is resumed before the removal below
        // takes it down through pause, stop, destroy and detach.
        manager.beginTransaction().add(android.R.id.content, f).commitNow();
        manager.beginTransaction().remove(f).commitNow();
    }

    @Test
    public void libraryFragmentsHandTheirLifecycleToRegisteredCallbacks() {
        FragmentLifecycleDispatcher dispatcher = FragmentLifecycleDispatcher.getDefault();
        List<String> log = new ArrayList<>();
        FragmentLifecycleCallback a = recorder("a", log);
        dispatcher.registerLifecycleCallback(a);
        try {
            showAndRemove();
            // Twelve events, one full life: onConstructed comes first, before onAttach, and
            // onDetach comes last.
            assertEquals(Arrays.asList("a:onConstructed", "a:onAttach", "a:onCreate", "a:onViewCreated",
                    "a:onActivityCreated", "a:onStart", "a:onResume", "a:onPause", "a:onStop",
                    "a:onDestroyView", "a:onDestroy", "a:onDetach"), log);

            log.clear();
            // b is registered before a is removed, and the run then gives one full set of 12
            // entries, ending with b:onDetach.
            dispatcher.registerLifecycleCallback(recorder("b", log));
            dispatcher.unRegisterLifecyclerCallback(a);
            showAndRemove();
            assertEquals(12, log.size());
            assertEquals("b:onDetach", log.get(11));

            log.clear();
            // After clearLifecycleCallback, a whole fragment life logs nothing.
            dispatcher.clearLifecycleCallback();
            showAndRemove();
            assertEquals(0, log.size());
        } finally {
            // Emptying the shared dispatcher here holds even when an assertion above fails.
            dispatcher.clearLifecycleCallback();
        }
    }

    @Test
    public void callbacksMayUnregisterThemselvesWhileAnEventIsHandedOut() {
        FragmentLifecycleDispatcher dispatcher = FragmentLifecycleDispatcher.getDefault();
        List<String> log = new ArrayList<>();
        // Both callbacks drop out at onResume. Each logs 7 events (onConstructed through
        // onResume), so 2 × 7 = 14 entries, and both onResume entries are present, so a leaving
        // mid-dispatch does not keep b from hearing it.
        dispatcher.registerLifecycleCallback(recorder("a", log, "onResume"));
        dispatcher.registerLifecycleCallback(recorder("b", log, "onResume"));
        try {
            showAndRemove();
            assertEquals(14, log.size());
            assertTrue(log.containsAll(Arrays.asList("a:onResume", "b:onResume")));
        } finally {
            dispatcher.clearLifecycleCallback();
        }
    }
}
