/*
 * Pairs an empty ViewModel contract with a MainView contract whose only addition returns the
 * MyColletionAndHisActivity.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.MyColletionAndHisActivity;

public interface MyCollAndHisInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        MyColletionAndHisActivity getActivity();
    }
}
