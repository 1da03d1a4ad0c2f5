/*
 * Pairs an empty ViewModel contract with a MainView contract that returns the HotDetailActivity
 * and takes a program name through postAppDetail.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.HotDetailActivity;

public interface HotDetailInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        HotDetailActivity getActivity();

        void postAppDetail(String programName);
    }
}
