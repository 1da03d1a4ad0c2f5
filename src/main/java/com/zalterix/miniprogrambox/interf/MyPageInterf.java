/*
 * Pairs an empty ViewModel contract with a MainView contract that adds just a MainActivity getter.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.MainActivity;

public interface MyPageInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        MainActivity getMainActivity();
    }
}
