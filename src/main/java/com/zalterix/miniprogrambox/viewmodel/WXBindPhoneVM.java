/*
 * Runs the screen that links an account, identified by an openId and nickName stored in
 * preferences, to a phone number. The current activity is looked up through AppHook on each use
 * rather than held. An SmsCodeModel scoped to that activity sends verification codes, runs their
 * countdown and reports results as toasts through LiveData. Both the skip button and the save
 * button call loginByWX, skip with an empty phone and code. On a sign of "1" the returned user
 * data is saved, stored usage records are sent by uploadLocalData and the activity finishes.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.base.BaseVM;
import com.zalterix.miniprogrambox.databinding.ActivityWxBindPhoneBinding;
import com.zalterix.miniprogrambox.model.BaseBean;
import com.zalterix.miniprogrambox.model.LoginBean;
import com.zalterix.miniprogrambox.utils.MiniBoxDataHelper;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;
import com.zalterix.miniprogrambox.utils.Tools;
import com.zalterix.miniprogrambox.utils.model.SmsCodeModel;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wx.lib_opensouce.components.AppHook;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WXBindPhoneVM implements BaseVM {
    private ActivityWxBindPhoneBinding mBinding;


    /**
     * ViewModelProviders returns the same instance for the same activity, so the code countdown
     * lives in the activity's scope rather than in this object.
     */
    private SmsCodeModel model;


    /**
     * AppHook's current activity must be the BaseActivity showing this screen when this runs,
     * because the model, the click streams and the LiveData observer are all tied to it.
     */
    public WXBindPhoneVM(ActivityWxBindPhoneBinding binding) {
        mBinding = binding;
        model = ViewModelProviders.of(((BaseActivity)AppHook.get().currentActivity())).get(SmsCodeModel.class);
        initClicks();
        netDataRequest();
    }




    @Override
    public void destory() {
        // Only the model's timer needs stopping here; the click streams end on their own at the
        // activity's DESTROY event.
        model.cancelTimer();
    }

    @Override
    public void initClicks() {
        //点击返回按钮关闭当前界面
        RxView.clicks(mBinding.returnBtn)
                .compose(((BaseActivity)AppHook.get().currentActivity()).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AppHook.get().currentActivity().finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // Skipping still calls loginByWX, passing an empty phone and code. If nickName or openId
        // is missing from preferences, nothing is sent and only a log line is written.
        RxView.clicks(mBinding.jumpBindPhone)
                .compose(((BaseActivity)AppHook.get().currentActivity()).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String nickName = ((BaseActivity)AppHook.get().currentActivity()).mySharedPreferences.getString("nickName", "");
                        String openId = ((BaseActivity)AppHook.get().currentActivity()).mySharedPreferences.getString("openId", "");
                        if (!nickName.equals("") && !openId.equals("")) {
                            loginByWX(openId, "", "", nickName);
                        } else {
                            Log.e("lmy", "call: 昵称或OpenId为空");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        //保存登录
        RxView.clicks(mBinding.saveAndLogin)
                .compose(((BaseActivity)AppHook.get().currentActivity()).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Checks run in order: empty phone, then the phone format by
                        // Tools.checkPhoneNumber, then empty code. The first one that fails shows
                        // its toast and stops the click.
                        if (TextUtils.isEmpty(mBinding.phoneNumber.getText().toString())) {
                            Toast.makeText(AppHook.getApp(), "请填写手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!Tools.checkPhoneNumber(mBinding.phoneNumber.getText().toString())) {
                            Toast.makeText(AppHook.getApp(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(mBinding.code.getText().toString())) {
                            Toast.makeText(AppHook.getApp(), "请填写验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String nickName = ((BaseActivity)AppHook.get().currentActivity()).mySharedPreferences.getString("nickName", "");
                        String openId = ((BaseActivity)AppHook.get().currentActivity()).mySharedPreferences.getString("openId", "");
                        if (!nickName.equals("") && !openId.equals("")) {
                            loginByWX(openId, mBinding.phoneNumber.getText().toString(),
                                    mBinding.code.getText().toString(), nickName);
                        } else {
                            Log.e("lmy", "call: 昵称或OpenId为空");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        //获取验证码
        RxView.clicks(mBinding.sendCode)
                .compose(((BaseActivity)AppHook.get().currentActivity()).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String phone = mBinding.phoneNumber.getText().toString();
                        // The model starts sending the code and its countdown on the sendCode
                        // button only for a non-empty phone that passes checkPhoneNumber.
                        if (TextUtils.isEmpty(phone) || !Tools.checkPhoneNumber(phone)) {
                            Toast.makeText(AppHook.getApp(), "请填写正确手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        model.goHomeTimer(mBinding.sendCode, phone);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void loginByWX(String openId, String phone, String code, final String nickName) {
        // The request runs on the ThreadPoolTools executor and its result comes back on the main
        // thread. bindToLifecycle ends the subscription if the activity is torn down first.
        MiniBoxApplication.create(AppHook.get().currentActivity()).getMiniBoxNetwork().regWechat(openId, phone, code, nickName)
                .compose(((BaseActivity)AppHook.get().currentActivity()).bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginBean>() {
                    @Override
                    public void call(final LoginBean bean) {
                        // Only sign "1" counts as success. The nickName parameter is shadowed
                        // below by the server's value, and that server value is the one saved.
                        if (bean.getSign().equals("1")) {
                            final String userId = bean.getUserId();
                            final String nickName = bean.getNickName();
                            final String icon = bean.getIcon();
                            // userId, nickName and icon from the response overwrite the stored
                            // values; commit writes them synchronously before the upload starts.
                            SharedPreferences.Editor editor = ((BaseActivity)AppHook.get().currentActivity()).mySharedPreferences.edit();
                            editor.putString("userId",userId);
                            editor.putString("nickName",nickName);
                            editor.putString("icon",icon);
                            editor.commit();
                            //读取本地数据准备上传
                            //游客的数据
                            Cursor guest_cur = MiniBoxDataHelper.getInstance(AppHook.getApp()).getAll("0", null, null);
                            //登录的数据
                            Cursor cur = MiniBoxDataHelper.getInstance(AppHook.getApp()).getAll("1", null, null);
                            StringBuffer guest_mpNames = new StringBuffer("");
                            StringBuffer guest_mpUseTimes = new StringBuffer("");
                            StringBuffer all_mpNames = new StringBuffer("");
                            StringBuffer all_mpUseTimes = new StringBuffer("");
                            String guest_names_str;
                            String guest_times_str;
                            String all_names_str;
                            String all_times_str;
                            //首先获取游客本地的数据，数据不为空的话先添加到登录上传列表
                            if (guest_cur.moveToFirst()) {
                                do {
                                    guest_mpNames.append(MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpName(guest_cur));
                                    guest_mpNames.append(";");
                                    guest_mpUseTimes.append(MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpTime(guest_cur));
                                    guest_mpUseTimes.append(";");
                                } while (guest_cur.moveToNext());
                            }
                            guest_cur.close();
                            if (cur.moveToFirst()) {
                                do {
                                    all_mpNames.append(MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpName(cur));
                                    all_mpNames.append(";");
                                    all_mpUseTimes.append(MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpTime(cur));
                                    all_mpUseTimes.append(";");
                                } while (cur.moveToNext());
                            }
                            cur.close();
                            guest_names_str = guest_mpNames.toString();
                            guest_times_str = guest_mpUseTimes.toString();
                            all_names_str = all_mpNames.toString();
                            all_times_str = all_mpUseTimes.toString();
                            //去掉末尾的分隔符后上传
                            if (!guest_names_str.equals("") && !all_names_str.equals("")) {
                                // Four branches are needed because substring(0, length - 1) on an
                                // empty string would throw. A group with rows loses its last ';'
                                // ("a;b;" becomes "a;b"), while an empty group is sent as empty
                                // strings. An upload is made even when both groups are empty.
                                uploadLocalData(userId, guest_names_str.substring(0, guest_names_str.length() - 1),
                                        guest_times_str.substring(0, guest_times_str.length() - 1),
                                        all_names_str.substring(0, all_names_str.length() - 1),
                                        all_times_str.substring(0, all_times_str.length() - 1));
                            } else if (!guest_names_str.equals("") && all_names_str.equals("")) {
                                uploadLocalData(userId, guest_names_str.substring(0, guest_names_str.length() - 1),
                                        guest_times_str.substring(0, guest_times_str.length() - 1),
                                        "",
                                        "");
                            } else if (guest_names_str.equals("") && !all_names_str.equals("")) {
                                uploadLocalData(userId, "",
                                        "",
                                        all_names_str.substring(0, all_names_str.length() - 1),
                                        all_times_str.substring(0, all_times_str.length() - 1));
                            } else {
                                uploadLocalData(userId, "",
                                        "",
                                        "",
                                        "");
                            }
                            Log.e("lmy", "call: bindPhone "+ new Gson().toJson(bean));
                            // The activity finishes right after the upload is subscribed.
                            // uploadLocalData has no lifecycle binding, so finishing does not end
                            // the upload.
                            AppHook.get().currentActivity().finish();
                        } else {
                            // Any other sign keeps the user on this screen and shows the server's
                            // message.
                            Toast.makeText(AppHook.getApp(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("lmy", "call: bindPhone throwable "+throwable.getMessage() );
                        // A network or parsing failure leaves preferences unchanged and keeps the
                        // screen open.
                        Toast.makeText(AppHook.getApp(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void netDataRequest() {
        // The current activity is the LiveData owner, so results arrive only while it is started
        // and the observer is removed when it is destroyed. Every result's message is shown as a
        // toast, whatever its sign.
        model.getLiveObservableData().observe(((BaseActivity)AppHook.get().currentActivity()), new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean baseBean) {
                if (baseBean.getSign().equals("1")) {
                    Toast.makeText(AppHook.getApp(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AppHook.getApp(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends both record groups for uid in a single request. The result is only logged, a failure
     * shows a network toast, and local records are left as they are either way.
     */
    private void uploadLocalData(String uid, String guest_mpNames, String guest_mpUseTimes, String user_mpNames, String user_mpUseTimes) {
        MiniBoxApplication.create(AppHook.get().currentActivity()).getMiniBoxNetwork().addBeforeLoginInfo(uid, guest_mpNames, guest_mpUseTimes, user_mpNames, user_mpUseTimes)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (baseBean.getSign().equals("1")) {
                            Log.e("lmy", "uploadLocalData: 上传数据成功");
                        } else {
                            Log.e("lmy", "uploadLocalData: 上传数据失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(AppHook.getApp(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
