/*
 * Keeps the image screen's view interface and binding, then calls netDataRequest and initClicks
 * from the constructor. Those two methods and destory have empty bodies, so nothing is fetched or
 * wired yet.
 */
package com.zalterix.miniprogrambox.viewmodel;

import com.zalterix.miniprogrambox.databinding.ActivityGameDetailImgBinding;
import com.zalterix.miniprogrambox.interf.GameDetailImgInterf;

public class GameDetailImgVM implements GameDetailImgInterf.ViewModel {

    private GameDetailImgInterf.MainView mMainView;
    private ActivityGameDetailImgBinding mBinding;

    /**
     * The binding is assigned before the view, the reverse of the sibling classes, but no code
     * here reads either field, so the order has no effect.
     */
    public GameDetailImgVM(GameDetailImgInterf.MainView mainView, ActivityGameDetailImgBinding binding) {
        this.mBinding = binding;
        this.mMainView = mainView;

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
