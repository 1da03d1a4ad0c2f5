/*
 * Shows the account registration screen by binding its layout as the content view and handing the
 * binding to RegisterAccountVM, which owns the screen's behaviour.
 */
package com.zalterix.miniprogrambox.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivityRegisterAccountBinding;
import com.zalterix.miniprogrambox.viewmodel.RegisterAccountVM;

public class RegisterAccountActivty extends BaseActivity {

    private RegisterAccountVM registerAccountVM;
    private ActivityRegisterAccountBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_account);
        registerAccountVM = new RegisterAccountVM(mBinding);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the view model release what it holds once the activity is gone; it runs after the
        // superclass teardown.
        registerAccountVM.destory();
    }
}
