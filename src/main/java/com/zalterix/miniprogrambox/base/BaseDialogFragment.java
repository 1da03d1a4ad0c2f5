/*
 * Passes onCreateView straight through to onCreateContentView, so each subclass builds its
 * dialog's content in one required method.
 */
package com.zalterix.miniprogrambox.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Framework dialog fragment whose view comes from onCreateContentView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /**
     * Whatever this returns, null included, becomes onCreateView's result unchanged.
     */
    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
