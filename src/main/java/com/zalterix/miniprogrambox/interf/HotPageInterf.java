/*
 * Pairs an empty ViewModel contract with a MainView contract that hands out two HotPageAdapter
 * instances, the regular one and the every-day one, plus the MainActivity.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.adapter.HotPageAdapter;
import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.MainActivity;

public interface HotPageInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        HotPageAdapter getAdapter();
        HotPageAdapter getEveryDayAdapter();

        MainActivity getMainActivity();
    }
}
