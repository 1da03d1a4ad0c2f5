/*
 * Settings screen that shows the app version, a logout entry visible only while logged in, and a
 * protocol link. Both buttons are wired as RxBinding click streams that end when the current
 * activity is destroyed, drop repeat taps within one second and run their handlers on the main
 * thread.
 */
package com.zalterix.miniprogrambox.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivitySettingBinding;
import com.zalterix.miniprogrambox.utils.SpUtils;
import com.zalterix.miniprogrambox.utils.Tools;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wx.lib_opensouce.components.AppHook;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;
    /**
     * Starts at 1.0 but is replaced in initView by the parsed version name.
     */
    private float versionNo = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        initView();
    }

    private void initView() {
        if (SpUtils.getLoginState()){
            binding.logout.setVisibility(View.VISIBLE);
        }else {
            binding.logout.setVisibility(View.GONE);
        }
        // The version name goes through a float, so the shown text is the float's string form: a
        // name of 1.10 becomes 1.1 and 2 becomes 2.0.
        versionNo = Float.parseFloat(Tools.getAppVersionName(getApplicationContext()));
        binding.tvVersion.setText(versionNo + "");
        // The lifecycle binding comes from whichever activity AppHook reports as current, cast to
        // BaseActivity, and the stream stops at that activity's DESTROY event. throttleFirst
        // passes the first tap and ignores further taps for 1000 ms.
        RxView.clicks(binding.logout)
                .compose(((BaseActivity) AppHook.get().currentActivity()).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Re-reads the login state at tap time, so the dialog asks to confirm
                        // logout when logged in and otherwise tells the user to log in.
                        if (SpUtils.getLoginState()){
                            Tools.ShowUnDialog("确定退出登录?");
                        }else {
                            Tools.ShowUnDialog("用户未登录，请登录！");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        RxView.clicks(binding.protocol)
                .compose(((BaseActivity) AppHook.get().currentActivity()).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Tools.jumpToDeal();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
