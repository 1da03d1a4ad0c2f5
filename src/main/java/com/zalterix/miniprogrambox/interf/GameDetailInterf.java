/*
 * Pairs an empty ViewModel contract with a MainView contract that exposes the GameDetailActivity,
 * accepts loaded GameMPInfoBean data through setNetData and supplies a program name.
 */
package com.zalterix.miniprogrambox.interf;

import com.zalterix.miniprogrambox.base.BaseInterf;
import com.zalterix.miniprogrambox.model.GameMPInfoBean;
import com.zalterix.miniprogrambox.view.GameDetailActivity;

public interface GameDetailInterf {
    interface ViewModel extends BaseInterf.ViewModel {

    }

    interface MainView extends BaseInterf.MainView {
        GameDetailActivity getActivity();
        void setNetData(GameMPInfoBean gameMPBean);
        String getProgramName();
    }
}
