/*
 * Receives WeChat's answer to the login request sent from the My page. The open SDK starts this
 * activity (its name and package are fixed by the SDK) with WeChat's intent. A granted login's code
 * is exchanged for the user's openid, nickname and avatar, which are stored for
 * WXBindPhoneActivity; any other answer, or a code WeChat refuses, just closes this screen.
 */
package com.zalterix.miniprogrambox.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.model.WeChatAccessTokenBean;
import com.zalterix.miniprogrambox.view.WXBindPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * The app id the login request is sent with (MyPageVM); both are placeholders until the app is
     * registered with WeChat.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent calls onReq or onResp when the intent comes from WeChat, and returns false
        // otherwise.
        if (!WXAPIFactory.createWXAPI(this, APP_ID).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (!(baseResp instanceof SendAuth.Resp) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // The code is exchanged for an access token and openid, which then fetch the user's
        // profile.
        MiniBoxApplication.create(this).getMiniBoxNetwork()
                .access_token(APP_ID, APP_SECRET, ((SendAuth.Resp) baseResp).code, "authorization_code")
                .flatMap(new Func1<WeChatAccessTokenBean, Observable<WeChatAccessTokenBean>>() {
                    @Override
                    public Observable<WeChatAccessTokenBean> call(WeChatAccessTokenBean tokenBean) {
                        return MiniBoxApplication.create(WXEntryActivity.this).getMiniBoxNetwork()
                                .getWXUserinfo(tokenBean.getAccess_token(), tokenBean.getOpenid());
                    }
                })
                .compose(this.<WeChatAccessTokenBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WeChatAccessTokenBean>() {
                    @Override
                    public void call(WeChatAccessTokenBean userInfo) {
                        // A refused code or token is answered with errcode and no openid.
                        if (userInfo.getOpenid() == null) {
                            finish();
                            return;
                        }
                        // WXBindPhoneVM reads openId and nickName from here to log in.
                        SharedPreferences.Editor sharedata = mySharedPreferences.edit();
                        sharedata.putString("openId", userInfo.getOpenid());
                        sharedata.putString("nickName", userInfo.getNickname());
                        sharedata.putString("icon", userInfo.getHeadimgurl());
                        sharedata.commit();

                        startActivity(new Intent(WXEntryActivity.this, WXBindPhoneActivity.class));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        finish();
                    }
                });
    }
}
