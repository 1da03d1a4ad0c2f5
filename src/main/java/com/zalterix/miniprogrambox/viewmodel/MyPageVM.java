/*
 * Backs the "my" page. The constructor wires click streams, then creates and registers a WeChat
 * API handle. onResume switches between the avatar-and-name view and the login row, based on
 * SpUtils' login state. The login entries either start the phone login activity or send a WeChat
 * OAuth request through the API handle. The collection and history entries open the same activity
 * with a different title extra, but only when logged in; otherwise they show a not-logged-in
 * dialog. Settings opens with no login check.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.FragmentMyPageBinding;
import com.zalterix.miniprogrambox.interf.MyPageInterf;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.zalterix.miniprogrambox.utils.SpUtils;
import com.zalterix.miniprogrambox.utils.Tools;
import com.zalterix.miniprogrambox.utils.wechat.WeChatTools;
import com.zalterix.miniprogrambox.view.LoginByPhoneActivity;
import com.zalterix.miniprogrambox.view.MyColletionAndHisActivity;
import com.zalterix.miniprogrambox.view.SettingActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wx.lib_opensouce.components.AppHook;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyPageVM implements MyPageInterf.ViewModel{

    private MyPageInterf.MainView mMainView;
    private FragmentMyPageBinding mBinding;
    /**
     * Created and registered with the app id once per VM; wechatLogin sends its auth request
     * through it.
     */
    private IWXAPI api;


    public MyPageVM(MyPageInterf.MainView mMainView, FragmentMyPageBinding mBinding) {
        this.mMainView = mMainView;
        this.mBinding = mBinding;
        // initClicks runs before api is set. This is fine because the handlers read api only when
        // a later tap arrives.
        initClicks();
        api = WXAPIFactory.createWXAPI(mMainView.getMainActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void destory() {

    }

    public void onResume() {
        //显示用户头像
        if (SpUtils.getLoginState()) {
            mBinding.lnLogin.setVisibility(View.GONE);
            mBinding.ivHead.setVisibility(View.VISIBLE);
            mBinding.tvName.setVisibility(View.VISIBLE);
            ImageBindingUtils.imageCircleShape(mBinding.ivHead, SpUtils.getUserAvare());
            mBinding.tvName.setText(SpUtils.getUserName());
        } else {
            mBinding.ivHead.setVisibility(View.GONE);
            mBinding.tvName.setVisibility(View.GONE);
            mBinding.lnLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every stream is tied to the current BaseActivity's DESTROY event and drops repeat taps
     * within one second.
     */
    @Override
    public void initClicks() {

        //微信登录
        RxView.clicks(mBinding.wxLogin)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //跳转到微信登陆
                        wechatLogin();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;


        //手机登录
        RxView.clicks(mBinding.mobileLogin)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(AppHook.get().currentActivity(), LoginByPhoneActivity.class);
                        AppHook.get().currentActivity().startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;


        //收藏记录
        RxView.clicks(mBinding.ln1)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // Collection and history open the same activity; only the "title" extra
                        // tells them apart. Both entries are gated on the login state and show a
                        // dialog instead when logged out.
                        if (SpUtils.getLoginState()) {
                            Intent intent = new Intent(AppHook.get().currentActivity(), MyColletionAndHisActivity.class);
                            intent.putExtra("title","收藏记录");
                            AppHook.get().currentActivity().startActivity(intent);
                        } else {
                            Tools.ShowUnDialog("用户未登录，请登录！");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;

        //浏览历史
        RxView.clicks(mBinding.ln2)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        if (SpUtils.getLoginState()) {
                            Intent intent = new Intent(AppHook.get().currentActivity(), MyColletionAndHisActivity.class);
                            intent.putExtra("title","浏览历史");
                            AppHook.get().currentActivity().startActivity(intent);
                        } else {
                            Tools.ShowUnDialog("用户未登录，请登录！");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;

        //设置
        RxView.clicks(mBinding.ln3)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens without checking the login state, unlike the two record entries.
                        Intent intent = new Intent(AppHook.get().currentActivity(), SettingActivity.class);
                        AppHook.get().currentActivity().startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;


    }

    //唤起第三方登录
    public void wechatLogin() {
        // send oauth request
        if (WeChatTools.getInstence().unInsralled(mMainView.getMainActivity())) {
            // Checked before any request is built; when WeChat is missing, the user is asked to
            // install it and try again, and nothing is sent.
            Toast.makeText(mMainView.getMainActivity(), "抱歉，该设备未安装微信。请安装后，再尝试登录。", Toast.LENGTH_SHORT).show();

        } else {
            // The scope snsapi_userinfo requests access to user info. The state string is fixed
            // and is returned unchanged with WeChat's response.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            // sendReq returns false when the request could not be handed to WeChat, and only then
            // does the failure toast show. True means only that the request was sent, not that
            // login succeeded.
            if (!api.sendReq(req)) {
                Toast.makeText(mMainView.getContext(), "抱歉，登录失败，再尝试登录。", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void netDataRequest() {

    }
}
