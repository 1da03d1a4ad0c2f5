/*
 * Shows the phone login screen by setting its layout as content and passing the binding to
 * LoginByPhoneVM, which holds the screen's behaviour.
 */
package com.zalterix.miniprogrambox.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivityLoginByPhoneBinding;
import com.zalterix.miniprogrambox.viewmodel.LoginByPhoneVM;

public class LoginByPhoneActivity extends BaseActivity {

    private LoginByPhoneVM loginByPhoneVM;
    private ActivityLoginByPhoneBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_by_phone);
        loginByPhoneVM = new LoginByPhoneVM(mBinding);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginByPhoneVM.destory();
    }
}
