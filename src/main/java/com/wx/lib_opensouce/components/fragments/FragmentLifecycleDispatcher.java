/*
 * Singleton fan-out of fragment lifecycle events to registered FragmentLifecycleCallback
 * listeners. It does not watch fragments itself: code must call the matching on* method at each
 * stage, and each of those loops over the set and forwards the same arguments. Listeners are kept
 * in a set, so registering the same one twice still delivers each event once. The register,
 * unregister and clear methods lock the set, while dispatch reads it without locking.
 */
package com.wx.lib_opensouce.components.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FragmentLifecycleDispatcher {
    /**
     * DEFAULT is created when Holder is first loaded, which happens on the first getDefault call.
     * The JVM's class initialization makes that creation happen once.
     */
    public static class Holder {
        private static final FragmentLifecycleDispatcher DEFAULT = new FragmentLifecycleDispatcher();
    }

    /**
     * Copied on each change, so a callback may register or unregister one while an event is handed
     * out.
     */
    private final Set<FragmentLifecycleCallback> mCallback = new CopyOnWriteArraySet<>();

    private FragmentLifecycleDispatcher() {
    }

    public static FragmentLifecycleDispatcher getDefault() {
        return Holder.DEFAULT;
    }

    /**
     * Each dispatch loop walks a snapshot of the set, so a callback added during the pass is not
     * called in it. An exception thrown by one callback ends the loop, and the remaining callbacks
     * are skipped.
     */
    public void onConstructed(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onConstructed(f);
        }
    }

    public void onAttach(Fragment f, Context context) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onAttach(f, context);
        }
    }

    public void onCreate(Fragment f, @Nullable Bundle savedInstanceState) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onCreate(f, savedInstanceState);
        }
    }

    public void onViewCreated(Fragment f, View v, Bundle savedInstanceState) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onViewCreated(f, v, savedInstanceState);
        }
    }

    public void onActivityCreated(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onActivityCreated(f);
        }
    }

    public void onStart(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onStart(f);
        }
    }

    public void onResume(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onResume(f);
        }
    }

    public void onPause(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onPause(f);
        }
    }

    public void onStop(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onStop(f);
        }
    }

    public void onDestroyView(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onDestroyView(f);
        }
    }

    public void onDestroy(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onDestroy(f);
        }
    }

    public void onDetach(Fragment f) {
        for (FragmentLifecycleCallback call : mCallback) {
            call.onDetach(f);
        }
    }

    /**
     * A callback already present is not added again.
     */
    public void registerLifecycleCallback(FragmentLifecycleCallback call) {
        synchronized (mCallback) {
            mCallback.add(call);
        }
    }

    public void unRegisterLifecyclerCallback(FragmentLifecycleCallback call) {
        synchronized (mCallback) {
            mCallback.remove(call);
        }
    }

    /**
     * Removes every listener. A dispatch already running still finishes over its snapshot.
     */
    public void clearLifecycleCallback() {
        synchronized (mCallback) {
            mCallback.clear();
        }
    }
}
