package com.zalterix.miniprogrambox.base;

/**
 * Contract of the view models that are built from a binding alone.
 */
public interface BaseVM {
    void initClicks();

    void netDataRequest();

    void destory();
}
