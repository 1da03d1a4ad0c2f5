/*
 * Keeps the page's view interface and data binding for its lifetime. The constructor runs
 * netDataRequest and then initClicks, but both bodies are empty, as is destory, so building this
 * object only stores the two references.
 */
package com.zalterix.miniprogrambox.viewmodel;

import com.zalterix.miniprogrambox.databinding.FragmentAppPageBinding;
import com.zalterix.miniprogrambox.interf.AppPageInterf;

public class AppPageVM implements AppPageInterf.ViewModel {
    private AppPageInterf.MainView mMainView;
    private FragmentAppPageBinding mBinding;

    /**
     * The constructor calls netDataRequest before initClicks, the same order the other view models
     * here use.
     */
    public AppPageVM(AppPageInterf.MainView mainView, FragmentAppPageBinding binding) {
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
