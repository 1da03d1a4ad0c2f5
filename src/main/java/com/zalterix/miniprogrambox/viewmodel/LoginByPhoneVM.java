/*
 * Logs a user in with phone and password. The constructor wires click streams on the bound views,
 * and the login button checks its input before calling the login endpoint. When the returned sign
 * is "1", the user id, nickname and icon are written to the current BaseActivity's shared
 * preferences. Two local tables of used mini programs are then read, joined into semicolon lists
 * and uploaded with that user id, and the activity finishes. Apart from the fixed binding, the
 * only field is dealSel: the agreement control toggles it and the login click reads it. Each click
 * stream is bound to the DESTROY event of whichever activity AppHook reports as current, so the VM
 * must be built while that activity is current.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.base.BaseVM;
import com.zalterix.miniprogrambox.databinding.ActivityLoginByPhoneBinding;
import com.zalterix.miniprogrambox.model.BaseBean;
import com.zalterix.miniprogrambox.model.LoginBean;
import com.zalterix.miniprogrambox.utils.MiniBoxDataHelper;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;
import com.zalterix.miniprogrambox.utils.Tools;
import com.zalterix.miniprogrambox.view.RegisterAccountActivty;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wx.lib_opensouce.components.AppHook;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginByPhoneVM implements BaseVM {

    /**
     * Set once in the constructor. Every view this class reads or wires comes from this binding.
     */
    private ActivityLoginByPhoneBinding mBinding;

    /**
     * Starts true, so login is allowed until the user unticks the agreement. The agreement click
     * flips it, and the login click refuses to proceed while it is false.
     */
    private boolean dealSel = true;  //协议是否同意

    /**
     * Wires the clicks and then calls netDataRequest, which is empty, so no network work starts
     * until the login button is pressed.
     */
    public LoginByPhoneVM(ActivityLoginByPhoneBinding mBinding) {
        this.mBinding = mBinding;
        initClicks();
        netDataRequest();
    }

    /**
     * Each stream is composed with bindUntilEvent(DESTROY) of the activity that is current at call
     * time, and the cast requires that activity to be a BaseActivity. throttleFirst(1000 ms) drops
     * repeat taps within one second on every stream except the agreement toggle, which has no
     * throttle so that each tap flips the flag.
     */
    @Override
    public void initClicks() {
        //返回
        RxView.clicks(mBinding.returnBtn)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Finishes whichever activity is current at tap time.
                        AppHook.get().currentActivity().finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;

        //查看用户协议
        RxView.clicks(mBinding.userDeal)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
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
                }) ;

        //协议选中
        RxView.clicks(mBinding.deal)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // true→false shows dealUnsel and hides dealSel; false→true does the
                        // reverse. After any tap exactly one of the two icons is visible.
                        if (dealSel)
                        {
                            dealSel = false;
                            mBinding.dealUnsel.setVisibility(View.VISIBLE);
                            mBinding.dealSel.setVisibility(View.GONE);
                        }
                        else
                        {
                            dealSel = true;
                            mBinding.dealSel.setVisibility(View.VISIBLE);
                            mBinding.dealUnsel.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;
        //注册页
        RxView.clicks(mBinding.showRegisterPage)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(AppHook.get().currentActivity(), RegisterAccountActivty.class);
                        // Started for a result with request code 6, so the current activity's
                        // onActivityResult receives the registration outcome under that code.
                        AppHook.get().currentActivity().startActivityForResult(intent,6);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;

        //登录
        RxView.clicks(mBinding.enterBoxBtn)
                .compose(((BaseActivity)AppHook.get().currentActivity()).<Void> bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Checks run in this order: agreement, phone, password. The first failure
                        // shows a toast and returns, so one tap shows only one message. isEmpty
                        // rejects only zero-length text, so a field holding just spaces passes.
                        if (!dealSel)
                        {
                            Toast.makeText(AppHook.getApp(),"请先同意协议后登录",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(mBinding.phoneNumber.getText().toString()))
                        {
                            Toast.makeText(AppHook.getApp(),"请输入手机号",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(mBinding.psw.getText().toString()))
                        {
                            Toast.makeText(AppHook.getApp(),"请输入密码",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Both values are read from the fields again and passed without trimming.
                        loginByPhone(mBinding.phoneNumber.getText().toString(),mBinding.psw.getText().toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }) ;
    }

    //登录请求
    private void loginByPhone(String phone,String psw) {
        // The first login argument is fixed at "0" and the other two fields are empty strings;
        // only phone and password vary. The call runs on the shared thread pool and delivers its
        // result on the main thread, and bindToLifecycle ties the subscription to the current
        // activity's lifecycle.
        MiniBoxApplication.create(AppHook.get().currentActivity())
                .getMiniBoxNetwork()
                .login("0",phone,"",psw,"")
                .compose(((BaseActivity)AppHook.get().currentActivity()).<LoginBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginBean>() {
                    @Override
                    public void call(LoginBean loginBean) {
                        // Only the string "1" counts as success. Any other sign shows the server's
                        // msg in a toast and leaves the screen open.
                        if (loginBean.getSign().equals("1"))
                        {
                            String userID = loginBean.getUserId();
                            String nickName = loginBean.getNickName();
                            String icon = loginBean.getIcon();
                            // commit() writes synchronously, so the user id, nickname and icon are
                            // stored before the upload starts and stay stored whatever the upload
                            // returns.
                            SharedPreferences.Editor sharedata = ((BaseActivity)AppHook.get().currentActivity()).mySharedPreferences.edit();
                            sharedata.putString("userId",userID);
                            sharedata.putString("nickName",nickName);
                            sharedata.putString("icon",icon);
                            sharedata.commit();

                            //上传登陆前使用过的小程序
                            Cursor c = MiniBoxDataHelper.getInstance(AppHook.getApp()).getAll("0", null, null); //表一
                            // Tables "0" and "1" are read the same way. Each row appends its name
                            // plus ';' to a name buffer and its int time plus ';' to the matching
                            // time buffer, so names and times line up by position.
                            Cursor c2 = MiniBoxDataHelper.getInstance(AppHook.getApp()).getAll("1",null,null); //表二

                            StringBuffer mpNamesBuffer=new StringBuffer("");
                            StringBuffer timesBuffer=new StringBuffer("");

                            StringBuffer mpOldNamesBuffer=new StringBuffer("");
                            StringBuffer timesOldBuffer=new StringBuffer("");

                            // moveToFirst returns false on an empty cursor, so an empty table
                            // leaves both of its buffers empty.
                            if (c.moveToFirst()) {
                                do {
                                    //遍历表一
                                    String mpName = MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpName(c);
                                    mpNamesBuffer.append(mpName); //表一小程序名字
                                    mpNamesBuffer.append(";");
                                    int dateTime = MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpTime(c);
                                    timesBuffer.append(dateTime); //表一小程序使用时间
                                    timesBuffer.append(";");
                                } while (c.moveToNext());
                            }
                            // Closed right after its loop, before the strings are built.
                            c.close();

                            if (c2.moveToFirst()) {
                                do {
                                    String mpOldName = MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpName(c2);
                                    mpOldNamesBuffer.append(mpOldName)  ; //表二小程序名字
                                    mpOldNamesBuffer.append(";");

                                    int oldDateTime = MiniBoxDataHelper.getInstance(AppHook.getApp()).getMpTime(c2);
                                    timesOldBuffer.append(oldDateTime); //表二小程序使用时间
                                    timesOldBuffer.append(";");
                                } while (c2.moveToNext());
                            }
                            c2.close();

                            String mpNames = mpNamesBuffer.toString();
                            String mpTimes = timesBuffer.toString();
                            String oldMpNames = mpOldNamesBuffer.toString();
                            String timesOlds = timesOldBuffer.toString();


                            // Checking only the name buffers is enough, because each name buffer
                            // grows in step with its time buffer. Each non-empty list loses its
                            // trailing ';' and each empty list is sent as "". For example, rows
                            // (a,10) and (b,20) in table one and none in table two give mpNames
                            // "a;b;" → "a;b", times "10;20", and "" for both old fields.
                            if (!mpNames.equals("") && !oldMpNames.equals("")) //都不为空
                            {
                                uploadLocalData(userID,mpNames.substring(0,mpNames.length()-1),
                                        mpTimes.substring(0,mpTimes.length()-1),oldMpNames.substring(0,oldMpNames.length()-1),timesOlds.substring(0,timesOlds.length()-1));
                            }
                            else if (!mpNames.equals("") && oldMpNames.equals(""))  //表1不为空
                            {
                                uploadLocalData(userID,mpNames.substring(0,mpNames.length()-1),
                                        mpTimes.substring(0,mpTimes.length()-1),"","");
                            }
                            else if (mpNames.equals("") && !oldMpNames.equals(""))  //表2不为空
                            {
                                uploadLocalData(userID,"","",oldMpNames.substring(0,oldMpNames.length()-1),
                                        timesOlds.substring(0,timesOlds.length()-1));
                            }
                            else
                            {
                                // Even with both tables empty the upload is still sent with the
                                // user id.
                                uploadLocalData(userID,"","","","");
                            }
                            // Runs right after the upload is started, not after it completes. The
                            // upload subscription has no lifecycle binding, so finishing does not
                            // cancel it.
                            AppHook.get().currentActivity().finish();
                            Log.e("lmy", "call: upload "+new Gson().toJson(loginBean));

                        }
                        else {
                            Toast.makeText(AppHook.getApp(),loginBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network or parse errors on login show the network toast; the screen stays.
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(AppHook.getApp(),"网络不通畅，请检查网络设置",Toast.LENGTH_SHORT).show();
                    }
                }) ;
    }

    //上传本地小程序数据
    private void uploadLocalData(String userID, String mpNames, String mpNamesTimes,String oldMpNames,String oldMpNamesTimes) {
        // Sends the user id with both lists. The sign is only logged, as success for "1" and
        // failure otherwise, and a thrown error shows the same network toast as the login call.
        MiniBoxApplication.create(AppHook.get().currentActivity())
                .getMiniBoxNetwork()
                .addBeforeLoginInfo(userID,mpNames,mpNamesTimes,oldMpNames,oldMpNamesTimes)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (baseBean.getSign().equals("1"))
                        {
                            Log.e("lmy", "uploadLocalData: 上传数据成功");
                        }
                        else
                        {
                            Log.e("lmy", "uploadLocalData: 上传数据失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(AppHook.getApp(),"网络不通畅，请检查网络设置",Toast.LENGTH_SHORT).show();
                    }
                }) ;
    }

    /**
     * Empty: this screen loads nothing in advance.
     */
    @Override
    public void netDataRequest() {
    }

    /**
     * Empty; the click streams end through their DESTROY binding.
     */
    @Override
    public void destory() {

    }
}
