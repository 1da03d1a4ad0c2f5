/*
 * Pairs an empty ViewModel contract with a MainView contract that adds only a getter for the
 * SplashActivity.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.SplashActivity;

public interface SplashInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        SplashActivity getActivity();
    }
}
