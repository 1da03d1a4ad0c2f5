/*
 * Launch screen that shows the current app version and hands the data-bound layout to SplashVM,
 * which is released in onDestroy.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivitySplashBinding;
import com.zalterix.miniprogrambox.interf.SplashInterf;
import com.zalterix.miniprogrambox.utils.Tools;
import com.zalterix.miniprogrambox.viewmodel.SplashVM;

public class SplashActivity extends BaseActivity implements SplashInterf.MainView {

    private SplashVM splashVM;
    private ActivitySplashBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch intent only brings an already running task to the front, the splash
        // finishes at once and returns before any binding or view model is created.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        initDataBinding();
        initView();
    }


    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        splashVM = new SplashVM(this, mBinding);
    }

    @Override
    public void initView() {
        String verStr = Tools.getAppVersionName(this);
        boolean debuigTag = "test".equals(Tools.getAppVersionName(this));
        if (verStr.length() > 3) {
            // Version names longer than three characters get a dot after the third character: 1234
            // shows as v123.4, while 12 shows as v12.
            mBinding.appCurrentVersion.setText("当前版本号:   v" + verStr.substring(0, 3) + "." + verStr.substring(3));
        } else {
            mBinding.appCurrentVersion.setText("当前版本号:   v" + verStr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashVM stays null when onCreate finished early, so this check keeps that path from
        // calling destory on null.
        if (splashVM != null) {
            splashVM.destory();
            splashVM = null;
        }
    }

    @Override
    public SplashActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
