/*
 * Listener contract for fragment lifecycle stages, with one method per stage, each receiving the
 * fragment. FragmentLifecycleDispatcher forwards each of its calls to every registered
 * implementation with the same arguments.
 */
package com.wx.lib_opensouce.components.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 使用lifecycleCallback(fragment生命周期回调)
 */
public interface FragmentLifecycleCallback {
    /**
     * 碎片构造
     *
     * @param f f
     */
    void onConstructed(Fragment f);

    /**
     * 碎片（fragment）附属到物主activity
     *
     * @param f fragment
     * @param context Context
     */
    void onAttach(Fragment f, Context context);

    /**
     * savedInstanceState is marked nullable here, while the one in onViewCreated carries no
     * annotation.
     */
    void onCreate(Fragment f, @Nullable Bundle savedInstanceState);

    void onViewCreated(Fragment f, View v, Bundle savedInstanceState);

    void onActivityCreated(Fragment f);

    void onStart(Fragment f);

    void onResume(Fragment f);

    void onPause(Fragment f);

    void onStop(Fragment f);

    void onDestroyView(Fragment f);

    void onDestroy(Fragment f);

    void onDetach(Fragment f);
}
