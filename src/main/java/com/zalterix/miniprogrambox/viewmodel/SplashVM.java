/*
 * Runs the splash screen: it either starts a three-second countdown at once or first asks for
 * storage write permission, fetches version info from the server and decides whether to download
 * and install a newer APK. Every path that does not start an update sets lastestVersion to true
 * and calls goHomeTimer. The countdown's end, or the skip button, then calls doneJump to open
 * MainActivity and finish the splash activity. The download runs on an IO thread and writes into
 * the app's external files directory. It hands back through mHandler before update launches the
 * package installer.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.databinding.ActivitySplashBinding;
import com.zalterix.miniprogrambox.interf.SplashInterf;
import com.zalterix.miniprogrambox.model.VersionBean;
import com.zalterix.miniprogrambox.utils.CustomAutoUpdateProgressDialog;
import com.zalterix.miniprogrambox.utils.Tools;
import com.zalterix.miniprogrambox.view.MainActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashVM implements SplashInterf.ViewModel {


    /**
     * Gate for doneJump: while false, neither the end of the countdown nor a skip click leaves the
     * splash screen, so an update that is being fetched or downloaded keeps the user here.
     */
    private boolean lastestVersion;//是否是最新版本的标志
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates this object; the download callbacks post to it to get back onto that thread. A
     * message with what == 1 starts the installer.
     */
    Handler mHandler;
    /**
     * Holds the running countdown so cancelTimer can stop it; each call to goHomeTimer replaces
     * it.
     */
    private Subscription subscription;//定时器订阅源
    private CustomAutoUpdateProgressDialog m_progressDlg;
    private SplashInterf.MainView mMainView;
    private ActivitySplashBinding mBinding;
    /**
     * File name of the APK inside getExternalFilesDir(null); downFile writes this file and update
     * hands the same path to the installer.
     */
    String m_appNameStr = "MiniProgramBox.apk";

    /**
     * The view and binding must be stored before netDataRequest and initClicks run, because both
     * use them straight away.
     */
    public SplashVM(SplashInterf.MainView mMainView, ActivitySplashBinding mBinding) {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==1){
                    update();
                }

            }
        };
        this.mMainView = mMainView;
        this.mBinding = mBinding;
        netDataRequest();
        initClicks();

    }




    /**
     * 数字递减动画
     *
     * @param donateTime
     */
    public void goHomeTimer(Activity activity, int donateTime, TextView donate_time) {
        // interval emits 0, 1, 2, ... once a second, starting at once; map turns each into the
        // seconds left, and take(donateTime + 1) stops after the value 0. With donateTime = 3 the
        // label shows 3, 2, 1, 0, and onCompleted fires about three seconds after the start.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return donateTime - aLong.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .take(donateTime + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Once the count reaches 0, the skip button stops taking clicks and the
                        // switch to the home screen happens here.
                        mBinding.btnJump.setClickable(false);
                        doneJump();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timer error still leads to doneJump, so a failing timer does not keep
                        // the splash screen up.
                        doneJump();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The skip string resource is used as a format pattern, with the seconds
                        // left as its argument.
                        donate_time.setText(String.format(activity.getResources().getString(R.string.skip), integer));
                    }
                });
    }


    public void doneJump() {
        // Does nothing while lastestVersion is false, so a countdown or click during an update has
        // no effect.
        if(!lastestVersion){
            return;
        }
        Intent startActivity = new Intent(mMainView.getActivity(), MainActivity.class);
        mMainView.getActivity().startActivity(startActivity);
        mMainView.getActivity().finish();
    }

    public void cancelTimer() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void destory() {

        cancelTimer();
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }


        mBinding = null;
        mMainView = null;
    }

    @Override
    public void initClicks() {

        // throttleFirst keeps only the first click in each second, and bindUntilEvent ends the
        // stream at the activity's DESTROY event. The countdown is cancelled first so its
        // onCompleted cannot call doneJump a second time.
        RxView.clicks(mBinding.btnJump)
                .compose(mMainView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    cancelTimer();
                    doneJump();
                }, throwable -> {

                });

    }

    @Override
    public void netDataRequest() {
        // A version name of "test" skips both the permission request and the update check and goes
        // straight to the countdown.
        if("test".equals(Tools.getAppVersionName(mMainView.getContext()))){
            goHomeTimer(mMainView.getActivity(), 3, mBinding.btnJump);
            mBinding.btnJump.setClickable(true);
            lastestVersion = true;
            return;
        }
        PermissionListener permissionlistener = new PermissionListener() {

            @Override
            public void onPermissionGranted() {
                //获取新版本信息，检测版本号
                checkUpdate();

            }


            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                //不能更新，照常进入首页
                lastestVersion = true;
                goHomeTimer(mMainView.getActivity(), 3, mBinding.btnJump);
                mBinding.btnJump.setClickable(true);
            }



        };
        // Asks for WRITE_EXTERNAL_STORAGE. Granting leads to checkUpdate, and denying skips the
        // update and starts the countdown. The denied-message and button texts only appear in the
        // dialog shown after a refusal.
        TedPermission.with(mMainView.getContext())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("如果拒绝权限，将不能更新应用\n\n请点击 [设置] > [权限]")

                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设置")
                .check();

    }

    /**
     * Runs the version request on the IO scheduler and handles the result on the main thread.
     * bindToLifecycle ends the request if the activity is torn down first.
     */
    public void checkUpdate(){
        MiniBoxApplication.create(mMainView.getContext()).getMiniBoxNetwork().getVersion()
                .compose(mMainView.getActivity().<VersionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionBean>() {
                    @Override
                    public void call(VersionBean versionBean) {
                        // The installed and server version names are both parsed as floats and
                        // compared numerically; for example, installed 1.2 against server 1.3
                        // leads to an update, while 1.3 against 1.3 does not.
                        float currentVersion = Float.parseFloat(Tools.getAppVersionName(mMainView.getContext()));
                        // Only a sign of "1" is treated as a usable reply. Its URL is saved under
                        // apkAddress before the comparison, so it is stored even when no update is
                        // needed.
                        if ("1".equals(versionBean.getSign())) {
                            mMainView.getActivity().editor.putString("apkAddress",versionBean.getUrl());
                            mMainView.getActivity().editor.commit();
                            if(Float.parseFloat(versionBean.getVersion()) > currentVersion){
                                //更新
                                if (versionBean.getUrl().substring(versionBean.getUrl().length() - 3, versionBean.getUrl().length()).equalsIgnoreCase("apk")) {
                                    // Storage permission is checked again here. Without it only a
                                    // toast is shown, and no countdown is started on this path.
                                    if(Tools.verifyStoragePermissions(mMainView.getActivity())){
                                        // The dialog is set up here and shown by downFile. It
                                        // cannot be cancelled, so it stays until the download ends
                                        // or fails.
                                        m_progressDlg = new CustomAutoUpdateProgressDialog(mMainView.getContext(), R.style.MyDialogStyleBottom);
                                        m_progressDlg.setVersionName(versionBean.getVersion());
                                        m_progressDlg.setCancelable(false);
                                        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                        m_progressDlg.setIndeterminate(false);
                                        m_progressDlg.setmApkSize(versionBean.getSize());
                                        downFile(versionBean.getUrl());
                                    }else {
                                        Toast.makeText(mMainView.getContext().getApplicationContext(), "请在设置中打开存储文件权限！", Toast.LENGTH_LONG).show();
                                    }


                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(versionBean.getUrl());
                                    intent.setData(content_url);
                                    mMainView.getActivity().startActivity(intent);
                                }
                            }else {
                                lastestVersion = true;
                                goHomeTimer(mMainView.getActivity(), 3, mBinding.btnJump);
                                mBinding.btnJump.setClickable(true);
                            }
                        } else {
                            lastestVersion = true;
                            goHomeTimer(mMainView.getActivity(), 3, mBinding.btnJump);
                            mBinding.btnJump.setClickable(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //检测失败，照常进入首页
                        lastestVersion = true;
                        goHomeTimer(mMainView.getActivity(), 3, mBinding.btnJump);
                        mBinding.btnJump.setClickable(true);
                    }
                });
    }

    /**
     * Shows the dialog, then subscribes on the IO scheduler with no observeOn, so onNext and
     * onError run off the main thread. That is why they close the dialog through mHandler.
     */
    private void downFile(String url) {

        m_progressDlg.show();
        MiniBoxApplication.create(mMainView.getContext()).getMiniBoxNetwork().downloadFile(url)
                .compose(mMainView.getActivity().<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        //下载或保存失败：关闭进度框，照常进入首页
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on mHandler's thread after a download or write failure. It
                                // closes the dialog, shows a failure toast and falls back to the
                                // normal countdown.
                                m_progressDlg.cancel();
                                Toast.makeText(mMainView.getContext(), "更新下载失败", Toast.LENGTH_SHORT).show();
                                lastestVersion = true;
                                goHomeTimer(mMainView.getActivity(), 3, mBinding.btnJump);
                                mBinding.btnJump.setClickable(true);
                            }
                        });
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // OkHttp reports -1 when the response carries no length; the bar's
                            // maximum then becomes -1, and the fileSize > 0 check skips progress
                            // updates.
                            long fileSize=responseBody.contentLength();
                            m_progressDlg.setMax((int) fileSize);
                            InputStream is = responseBody.byteStream();
                            File file = new File(mMainView.getContext().getExternalFilesDir(null), m_appNameStr);
                            FileOutputStream fos = null;
                            if (is != null) {
                                if (!file.exists()) {
                                    file.createNewFile();
                                }

                                fos = new FileOutputStream(file);
                                // Copies in 1 KB chunks, adding each read's count to sum so the
                                // bar follows the bytes written; for example, reads of 1024, 1024
                                // and 952 bytes give progress 1024, 2048 and 3000.
                                byte[] b = new byte[1024];
                                int s = 0;
                                long sum=0;//下载总数累积
                                while ((s=is.read(b))!=-1){
                                    fos.write(b,0,s);
                                    sum+=s;
                                    if(fileSize>0){
                                        m_progressDlg.setProgress((int)sum);
                                    }
                                }
                            }

                            fos.flush();
                            if (fos != null) {
                                fos.close();
                            }



                            // Reached only after the whole body is written; an IOException from
                            // reading or writing goes to onError instead.
                            down();
                        } catch (IOException e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Hands back to mHandler's thread to close the dialog and then start the installer.
     */
    private void down() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                m_progressDlg.cancel();
                update();
            }
        });
    }

    void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(mMainView.getContext(), "com.zalterix.miniprogrambox.fileProvider", new File(mMainView.getContext().getExternalFilesDir(null), m_appNameStr));
            intent.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(mMainView.getContext().getExternalFilesDir(null), m_appNameStr)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mMainView.getContext().startActivity(intent);
    }

}
