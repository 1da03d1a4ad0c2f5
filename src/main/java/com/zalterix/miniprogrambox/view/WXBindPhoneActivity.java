/*
 * Shows the phone-binding screen by setting its layout as content and passing the binding to
 * WXBindPhoneVM, which holds the screen's behaviour.
 */
package com.zalterix.miniprogrambox.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivityWxBindPhoneBinding;
import com.zalterix.miniprogrambox.viewmodel.WXBindPhoneVM;

public class WXBindPhoneActivity extends BaseActivity {

    private WXBindPhoneVM wxBindPhoneVM;
    private ActivityWxBindPhoneBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wx_bind_phone);
        wxBindPhoneVM = new WXBindPhoneVM(mBinding);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the superclass teardown so the view model can release its resources along
        // with the activity.
        wxBindPhoneVM.destory();
    }
}
