/*
 * Pairs an empty ViewModel contract with a MainView contract that supplies the SearchPageAdapter
 * and the MainActivity.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.adapter.SearchPageAdapter;
import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.MainActivity;

public interface SearchPageInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        SearchPageAdapter getAdapter();

        MainActivity getMainActivity();
    }
}
