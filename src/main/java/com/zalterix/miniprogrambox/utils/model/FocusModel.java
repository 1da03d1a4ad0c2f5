/*
 * Adds or removes a favourite by name. A logged-in user's change goes to the server through
 * netWorks. Otherwise it is written to the local MiniBoxDataHelper store, and a success
 * BaseIntBean with sign 1 is built here and pushed at once to both the UI observable and
 * liveObservableData, so the caller gets the same kind of result either way.
 */
package com.zalterix.miniprogrambox.utils.model;

import android.arch.lifecycle.MediatorLiveData;

import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseModel;
import com.zalterix.miniprogrambox.model.BaseIntBean;
import com.zalterix.miniprogrambox.utils.MiniBoxDataHelper;
import com.zalterix.miniprogrambox.utils.SpUtils;
import com.zalterix.miniprogrambox.utils.Tools;
import com.wx.lib_opensouce.components.AppHook;

public class FocusModel extends BaseModel<BaseIntBean> {
    public void addData(String name) {
        if(SpUtils.getLoginState()){
            netWorks(MiniBoxApplication.getInstance().getMiniBoxNetwork().addUserFocusInfo(SpUtils.getUserId(),name));
        }else {
            MiniBoxDataHelper.getInstance(AppHook.getApp()).addFocusByName(name, Tools.getMpTime());
            BaseIntBean data = new BaseIntBean();
            data.setMsg("收藏成功");
            data.setSign(1);
            setUiObservableData(data);
            // LiveData.setValue must run on the main thread, so in logged-out mode addData and
            // cancleData must be called there.
            liveObservableData.setValue(data);
        }
    }

    public void cancleData(String name) {
        if(SpUtils.getLoginState()) {
            netWorks(MiniBoxApplication.getInstance().getMiniBoxNetwork().cancelUserFocusInfo(SpUtils.getUserId(),name));
        }else{
            MiniBoxDataHelper.getInstance(AppHook.getApp()).deleteFocusByName(name);
            BaseIntBean data = new BaseIntBean();
            data.setMsg("取消收藏成功");
            data.setSign(1);
            setUiObservableData(data);
            liveObservableData.setValue(data);
        }
    }

    /**
     * Resets the UI observable to a blank BaseIntBean.
     */
    public void onrefresh() {
        MediatorLiveData<BaseIntBean> initData = new MediatorLiveData<>();
        initData.setValue(new BaseIntBean());
        setUiObservableData(new BaseIntBean());
    }

}
