/*
 * Pairs an empty ViewModel contract with a MainView contract for MainActivity: postHotDetail takes
 * a View, a position and three strings, postHotDetailLowVersion takes the same arguments without
 * the View, and postAppDetail takes a program name.
 */
package com.zalterix.miniprogrambox.interf;

import android.view.View;

import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.MainActivity;

public interface MainInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        MainActivity getActivity();

        void postHotDetail(View view, int position, String name, String icon, String pic);

        void postHotDetailLowVersion(int position, String name, String icon, String pic);

        void postAppDetail(String programName);
    }
}
