/*
 * Pairs an empty ViewModel contract with a MainView contract that adds one method returning the
 * GameDetailImgActivity instance.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.view.GameDetailImgActivity;

public interface GameDetailImgInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        GameDetailImgActivity getActivity();
    }
}
