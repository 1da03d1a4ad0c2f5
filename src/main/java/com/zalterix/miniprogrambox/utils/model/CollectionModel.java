/*
 * Loads the user's favourites or viewing history page by page from the server for the stored user
 * id, sending the page number as a string.
 */
package com.zalterix.miniprogrambox.utils.model;

import android.arch.lifecycle.MediatorLiveData;

import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseModel;
import com.zalterix.miniprogrambox.model.UserFocusBean;
import com.zalterix.miniprogrambox.utils.SpUtils;

public class CollectionModel extends BaseModel<UserFocusBean>{
    public void getData(int page) {
        // A fresh MediatorLiveData replaces the previous one before each request, so an observer
        // of the earlier instance does not see values set on this one.
        liveObservableData = new MediatorLiveData<>();
        netWorks(MiniBoxApplication.getInstance().getMiniBoxNetwork().getUserFocusInfo(SpUtils.getUserId(), page + ""));
    }public void getHisData(int page) {
        liveObservableData = new MediatorLiveData<>();
        netWorks(MiniBoxApplication.getInstance().getMiniBoxNetwork().getUserHistoryInfo(SpUtils.getUserId(), page + ""));
    }
}
