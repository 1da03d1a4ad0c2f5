package com.zalterix.miniprogrambox.base;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lifecycle view model that runs a request and delivers its result through liveObservableData.
 */
public class BaseModel<T> extends ViewModel {

    /**
     * Exists from construction, so it can be observed before any request; a subclass may replace
     * it before a request.
     */
    public MediatorLiveData<T> liveObservableData = new MediatorLiveData<>();

    private T uiObservableData;

    /**
     * Subscribes on an io thread and sets the result, on the main thread, into the LiveData that
     * is current when the request starts. A failure is only logged and sets nothing: observers
     * dereference the value, so null must not be posted.
     */
    public void netWorks(Observable<T> observable) {
        final MediatorLiveData<T> target = liveObservableData;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T data) {
                        target.setValue(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("BaseModel", "netWorks: " + throwable.getMessage());
                    }
                });
    }

    public void setUiObservableData(T data) {
        uiObservableData = data;
    }

    public LiveData<T> getLiveObservableData() {
        return liveObservableData;
    }
}
