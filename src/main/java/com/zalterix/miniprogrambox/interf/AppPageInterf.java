/*
 * Pairs an empty ViewModel contract with a MainView contract whose one addition returns the
 * hosting MainActivity.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.MainActivity;

public interface AppPageInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        MainActivity getMainActivity();
    }
}
