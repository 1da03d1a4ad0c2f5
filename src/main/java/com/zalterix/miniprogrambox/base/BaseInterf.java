package com.zalterix.miniprogrambox.base;

import android.content.Context;

/**
 * The view model and view contracts every screen's interf extends.
 */
public interface BaseInterf {

    interface ViewModel {
        void netDataRequest();

        void initClicks();

        void destory();
    }

    interface MainView {
        void initDataBinding();

        void initView();

        Context getContext();
    }
}
