/*
 * Keeps the page's view interface and binding. The constructor then calls netDataRequest and
 * initClicks, and both of those, like destory, have empty bodies.
 */
package com.zalterix.miniprogrambox.viewmodel;

import com.zalterix.miniprogrambox.databinding.FragmentGamePageBinding;
import com.zalterix.miniprogrambox.interf.GamePageInterf;

public class GamePageVM implements GamePageInterf.ViewModel {
    private GamePageInterf.MainView mMainView;
    private FragmentGamePageBinding mBinding;

    /**
     * Only stores the two references; no request or listener is set up yet.
     */
    public GamePageVM(GamePageInterf.MainView mainView, FragmentGamePageBinding binding) {
        this.mMainView = mainView;
        this.mBinding = binding;

        netDataRequest();
        initClicks();
    }

    @Override
    public void netDataRequest() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void initClicks() {

    }
}
