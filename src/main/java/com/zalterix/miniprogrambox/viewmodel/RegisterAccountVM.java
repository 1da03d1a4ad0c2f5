/*
 * Drives the account registration screen. The constructor fetches the activity-scoped
 * SmsCodeModel, wires the click streams and observes the model's results. The register button
 * checks the form and posts a registration request. On success it closes the phone-login screen
 * and logs straight in with the same phone and password. A successful login saves the user's id,
 * nickname and icon to shared preferences, gathers locally stored rows into semicolon-joined
 * strings, uploads them and finishes this screen; the agreement flag dealSel is the state shared
 * between the agreement toggle and the register check.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.base.BaseVM;
import com.zalterix.miniprogrambox.databinding.ActivityRegisterAccountBinding;
import com.zalterix.miniprogrambox.model.BaseBean;
import com.zalterix.miniprogrambox.model.LoginBean;
import com.zalterix.miniprogrambox.utils.MiniBoxDataHelper;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;
import com.zalterix.miniprogrambox.utils.Tools;
import com.zalterix.miniprogrambox.utils.model.SmsCodeModel;
import com.zalterix.miniprogrambox.view.LoginByPhoneActivity;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wx.lib_opensouce.components.AppHook;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterAccountVM implements BaseVM {

    /**
     * Generated binding for the registration layout; it supplies every view this class reads or
     * listens to.
     */
    private ActivityRegisterAccountBinding mBinding;
    /**
     * Whether the agreement is accepted. It starts true, flips on each tap of the agreement
     * toggle, and registration is refused while it is false.
     */
    private boolean dealSel = true;
    /**
     * Activity-scoped model that owns the send-code countdown and the LiveData observed in
     * netDataRequest; any other caller asking the same activity for SmsCodeModel gets this
     * instance.
     */
    private SmsCodeModel model;

    public RegisterAccountVM(ActivityRegisterAccountBinding binding) {
        mBinding = binding;
        // The model is assigned before initClicks and netDataRequest because both use it; the
        // current activity must be a FragmentActivity for this cast, and later code also casts it
        // to BaseActivity.
        model = ViewModelProviders.of((FragmentActivity) AppHook.get().currentActivity()).get(SmsCodeModel.class);
        initClicks();
        netDataRequest();
    }

    @Override
    public void destory() {
        // Stops the countdown started by goHomeTimer on the send-code button.
        model.cancelTimer();
    }

    @Override
    public void initClicks() {
        // Each click stream is bound to the activity's DESTROY event so its subscription ends with
        // the screen, and throttleFirst keeps only the first tap in each 1000 ms window; taps at
        // 0, 400 and 1200 ms deliver the first and the third.
        RxView.clicks(mBinding.returnBtn)
                .compose(((BaseActivity) AppHook.get().currentActivity()).<Void>bindUntilEvent(ActivityEvent.DESTROY))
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
        RxView.clicks(mBinding.registerBtn)
                .compose(((BaseActivity) AppHook.get().currentActivity()).<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The checks run in a fixed order and stop at the first failure with a
                        // single toast: agreement, phone present, phone format, code present,
                        // password present, password length, confirmation match and nickname
                        // present.
                        if (!dealSel) {
                            Toast.makeText(AppHook.getApp(), "请先同意协议后注册", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty((mBinding.phoneNumber.getText()).toString())) {
                            Toast.makeText(AppHook.getApp(), "请填写手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The format is decided by Tools.checkPhoneNumber; the empty check before
                        // it gives an empty field its own message.
                        if (!Tools.checkPhoneNumber((mBinding.phoneNumber.getText()).toString())) {
                            Toast.makeText(AppHook.getApp(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty((mBinding.code.getText()).toString())) {
                            Toast.makeText(AppHook.getApp(), "请填写验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty((mBinding.psw.getText()).toString())) {
                            Toast.makeText(AppHook.getApp(), "请填写密码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Length counts characters, so "12345" is rejected and "123456" passes.
                        if ((mBinding.psw.getText()).toString().length() < 6) {
                            Toast.makeText(AppHook.getApp(), "密码不能少于6位", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // An empty confirmation gets the same mismatch message as one that differs
                        // from the password.
                        if (TextUtils.isEmpty((mBinding.pswConfirm.getText()).toString()) ||
                                !(mBinding.pswConfirm.getText()).toString().equals((mBinding.psw.getText()).toString())) {
                            Toast.makeText(AppHook.getApp(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty((mBinding.nickname.getText()).toString())) {
                            Toast.makeText(AppHook.getApp(), "请填写昵称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The fields are sent as typed, without trimming, so a password with a
                        // trailing space keeps that space.
                        phoneRegister((mBinding.phoneNumber.getText()).toString(), (mBinding.nickname.getText()).toString(), (mBinding.psw.getText()).toString(), (mBinding.code.getText()).toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        RxView.clicks(mBinding.sendCode)
                .compose(((BaseActivity) AppHook.get().currentActivity()).<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String phoneNumber = (mBinding.phoneNumber.getText()).toString();
                        // Only a non-empty number that passes the format check reaches the model,
                        // which receives the send-code view together with the number; anything
                        // else shows a toast and leaves the button as it is.
                        if (!TextUtils.isEmpty(phoneNumber) && Tools.checkPhoneNumber(phoneNumber)) {
                            model.goHomeTimer(mBinding.sendCode, phoneNumber);
                        } else {
                            Toast.makeText(AppHook.getApp(), "请填写正确手机号", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        RxView.clicks(mBinding.userDeal)
                .compose(((BaseActivity) AppHook.get().currentActivity()).<Void>bindUntilEvent(ActivityEvent.DESTROY))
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
        // This stream has no throttle, so every tap toggles. Each tap flips dealSel and swaps
        // which of the selected and unselected indicators is visible, keeping exactly one of them
        // shown.
        RxView.clicks(mBinding.deal)
                .compose(((BaseActivity) AppHook.get().currentActivity()).<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (dealSel) {
                            dealSel = false;
                            mBinding.dealUnsel.setVisibility(View.VISIBLE);
                            mBinding.dealSel.setVisibility(View.GONE);
                        } else {
                            dealSel = true;
                            mBinding.dealSel.setVisibility(View.VISIBLE);
                            mBinding.dealUnsel.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        // The watcher only warns: the toast fires when the text is exactly 12 characters after an
        // edit, and the text itself is left unchanged.
        mBinding.psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 12) {
                    Toast.makeText(AppHook.getApp(), "密码最长为12位", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs the registration call on the ThreadPoolTools executor and handles the reply on the main
     * thread; bindToLifecycle ties the subscription to the current activity.
     */
    private void phoneRegister(String phone, String nickname, String password, String code) {
        MiniBoxApplication.create(AppHook.get().currentActivity()).getMiniBoxNetwork()
                .reg(phone, nickname, password, code)
                .compose(((BaseActivity) AppHook.get().currentActivity()).bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // Sign "1" means success; both branches toast the server's message.
                        if (baseBean.getSign().equals("1")) {
                            Toast.makeText(AppHook.getApp(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            // The phone-login activity is finished before logging in; loginByPhone
                            // later finishes the current activity, so both screens close after a
                            // successful login.
                            AppHook.get().getActivity(LoginByPhoneActivity.class).finish();
                            loginByPhone(phone, password);
                        } else {
                            Toast.makeText(AppHook.getApp(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request stream shows the same network toast.
                        Toast.makeText(AppHook.getApp(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void netDataRequest() {
        // The current activity is the lifecycle owner, so updates arrive only while it is active
        // and stop when it is destroyed; only results with sign "1" produce a toast.
        model.getLiveObservableData().observe((BaseActivity) AppHook.get().currentActivity(), new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean baseBean) {
                if (baseBean.getSign().equals("1")) {
                    Toast.makeText(AppHook.getApp(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loginByPhone(String phoneNumber, String password) {
        // Logs in with the phone number and password just registered, passing "0" as the first
        // argument and empty strings in the third and fifth positions.
        MiniBoxApplication.create(AppHook.get().currentActivity()).getMiniBoxNetwork().login("0", phoneNumber, "", password, "")
                .compose(((BaseActivity) AppHook.get().currentActivity()).bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginBean>() {
                    @Override
                    public void call(LoginBean loginBean) {
                        if (loginBean.getSign().equals("1")) {
                            String userId = loginBean.getUserId();
                            String nickName = loginBean.getNickName();
                            String icon = loginBean.getIcon();
                            // The results are stored under the keys userId, nickName and icon in
                            // the activity's mySharedPreferences; commit writes them synchronously
                            // before the local data is read.
                            SharedPreferences.Editor editor = ((BaseActivity) AppHook.get().currentActivity()).mySharedPreferences.edit();
                            editor.putString("userId", userId);
                            editor.putString("nickName", nickName);
                            editor.putString("icon", icon);
                            editor.commit();
                            // Reads two sets of rows, getAll("0") and getAll("1"), which fill the
                            // focus and history arguments of the upload.
                            Cursor focusCursor = MiniBoxDataHelper.getInstance(AppHook.getApp()).getAll("0", null, null);
                            Cursor historyCursor = MiniBoxDataHelper.getInstance(AppHook.getApp()).getAll("1", null, null);
                            StringBuffer focusNameBuffer = new StringBuffer("");
                            StringBuffer focusTimeBuffer = new StringBuffer("");
                            StringBuffer historyNameBuffer = new StringBuffer("");
                            StringBuffer historyTimeBuffer = new StringBuffer("");
                            // For each row, the name and the time are each appended with a
                            // trailing ";", so names and times stay aligned by position. For
                            // example, rows (A, t1) and (B, t2) give "A;B;" and "t1;t2;".
                            if (focusCursor.moveToFirst()) {
                                do {
                                    focusNameBuffer.append(MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpName(focusCursor));
                                    focusNameBuffer.append(";");
                                    focusTimeBuffer.append(MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpTime(focusCursor));
                                    focusTimeBuffer.append(";");
                                } while (focusCursor.moveToNext());
                            }
                            // Each cursor is closed as soon as its rows have been read.
                            focusCursor.close();
                            if (historyCursor.moveToFirst()) {
                                do {
                                    historyNameBuffer.append(MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpName(historyCursor));
                                    historyNameBuffer.append(";");
                                    historyTimeBuffer.append(MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpTime(historyCursor));
                                    historyTimeBuffer.append(";");
                                } while (historyCursor.moveToNext());
                            }
                            historyCursor.close();
                            String focusName = focusNameBuffer.toString();
                            String focusTime = focusTimeBuffer.toString();
                            String historyName = historyNameBuffer.toString();
                            String historyTime = historyTimeBuffer.toString();
                            // The branches strip the trailing ";" only from non-empty strings,
                            // because substring(0, length - 1) on "" would throw. "A;B;" becomes
                            // "A;B", and an empty set is sent as "". Each time string is trimmed
                            // alongside its name string, since they grow row for row together.
                            if (!focusName.equals("") && !historyName.equals("")) {
                                uploadLocalData(userId,
                                        focusName.substring(0, focusName.length() - 1),
                                        focusTime.substring(0, focusTime.length() - 1),
                                        historyName.substring(0, historyName.length() - 1),
                                        historyTime.substring(0, historyTime.length() - 1));
                            } else if (!focusName.equals("") && historyName.equals("")) {
                                uploadLocalData(userId,
                                        focusName.substring(0, focusName.length() - 1),
                                        focusTime.substring(0, focusTime.length() - 1),
                                        "",
                                        "");
                            } else if (focusName.equals("") && !historyName.equals("")) {
                                uploadLocalData(userId,
                                        "",
                                        "",
                                        historyName.substring(0, historyName.length() - 1),
                                        historyTime.substring(0, historyTime.length() - 1));
                            } else {
                                // The upload is still sent, with four empty strings, when no local
                                // rows exist.
                                uploadLocalData(userId,
                                        "",
                                        "",
                                        "",
                                        "");
                            }
                            // The whole login response is logged as JSON before the screen closes.
                            Log.e("lmy", "call: " + new Gson().toJson(loginBean));
                            // Finishes the registration screen itself; the login screen was
                            // already finished after registration succeeded.
                            AppHook.get().currentActivity().finish();
                        } else {
                            // A failed login only shows the server message. The account is already
                            // registered by this point and the login screen is already closed.
                            Toast.makeText(AppHook.getApp(), loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(AppHook.getApp(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Unlike the register and login calls, this upload is not bound to the activity lifecycle, so
     * it keeps running after the screen is finished.
     */
    private void uploadLocalData(String usedId, String focusName, String focusTime,
                                 String historyName, String historyTime) {
        MiniBoxApplication.create(AppHook.get().currentActivity()).getMiniBoxNetwork().addBeforeLoginInfo(usedId, focusName, focusTime, historyName, historyTime)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // The outcome is only logged; nothing on screen changes.
                        if (baseBean.getSign().equals("1")) {
                            Log.e("lmy", "uploadLocalData: 上传数据成功");
                        } else {
                            Log.e("lmy", "uploadLocalData: 上传数据失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Like the register and login calls, a failed upload shows the network
                        // toast.
                        Toast.makeText(AppHook.getApp(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
