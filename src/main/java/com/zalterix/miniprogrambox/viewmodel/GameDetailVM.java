/*
 * Drives a game detail screen. The constructor fetches game info through the application's network
 * service, calls disenable on two image views, and then attaches click handlers. Tapping the QR
 * code view hides it and grows the large image out from the QR view's captured Info. Tapping the
 * large image, or calling onBackPress, shrinks it back to that Info and shows the QR view again. A
 * long press opens a confirm dialog; confirming asks for storage write permission, writes the
 * image's bitmap as a JPEG, copies it into the media store and deletes the JPEG file. mRectF is
 * the only state shared between the open and close paths.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.customview.Info;
import com.zalterix.miniprogrambox.databinding.ActivityGameDetailBinding;
import com.zalterix.miniprogrambox.interf.GameDetailInterf;
import com.zalterix.miniprogrambox.model.GameMPInfoBean;
import com.zalterix.miniprogrambox.utils.ConfirmSaveImgDialog;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wx.lib_opensouce.components.AppHook;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GameDetailVM implements GameDetailInterf.ViewModel {
    private GameDetailInterf.MainView mMainView;
    private ActivityGameDetailBinding mBinding;
    /**
     * Set only when the QR view is tapped, and read by both close animations. It is null until the
     * first tap, and later taps overwrite it.
     */
    private Info mRectF;

    public GameDetailVM(GameDetailInterf.MainView mainView, ActivityGameDetailBinding binding) {
        this.mMainView = mainView;
        this.mBinding = binding;

        // The request starts before the views are prepared; its result arrives later on the main
        // thread through setNetData.
        netDataRequest();

        // Both custom image views get disenable before any listener is attached in initClicks.
        binding.bigSizeImg.disenable();
        binding.infoDetailPage.qrcode.disenable();

        initClicks();
    }


    @Override
    public void initClicks() {
        // Every Rx click stream here follows the same pattern. It unsubscribes on the activity's
        // DESTROY event. throttleFirst lets only the first click in each 1000 ms window through:
        // taps at 0, 400 and 1100 ms pass at 0 and 1100. The error actions are empty, so stream
        // errors end the stream without any message.
        RxView.clicks(mBinding.returnBtn)
                .compose(mMainView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mMainView.getActivity().finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        RxView.clicks(mBinding.infoDetailPage.qrcode)
                .compose(mMainView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The views are swapped first, then the QR view's Info is read and the
                        // large image animates from it.
                        mBinding.infoDetailPage.qrcode.setVisibility(View.GONE);
                        mBinding.outBigImgLayout.setVisibility(View.VISIBLE);
                        mBinding.bigSizeImg.setVisibility(View.VISIBLE);

                        // The Info is stored so the later shrink animations return to this same
                        // position.
                        mRectF = mBinding.infoDetailPage.qrcode.getInfo();
                        mBinding.bigSizeImg.animaFrom(mRectF);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // Returning true consumes the long press, so the large image's click listener does not
        // also fire and start the shrink animation.
        mBinding.bigSizeImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ConfirmSaveImgDialog confirmSaveImgDialog = new ConfirmSaveImgDialog();
                confirmSaveImgDialog.show(mMainView.getActivity().getFragmentManager(), "dfg");

                confirmSaveImgDialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmSaveImgDialog.dismiss();
                    }
                });
                confirmSaveImgDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the permission check and save begin.
                        confirmSaveImgDialog.dismiss();
                        startDownLoadCode2();
                    }
                });


                return true;
            }
        });

        // The visibility swap runs in animaTo's completion Runnable, so the large image stays
        // visible until the shrink finishes.
        mBinding.bigSizeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.bigSizeImg.animaTo(mRectF, new Runnable() {
                    @Override
                    public void run() {
                        mBinding.bigSizeImg.setVisibility(View.GONE);
                        mBinding.outBigImgLayout.setVisibility(View.GONE);
                        mBinding.infoDetailPage.qrcode.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // A tap on rlFocus passes straight to the activity's putFocus. The same 1 s throttle
        // applies.
        RxView.clicks(mBinding.rlFocus)
                .compose(mMainView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mMainView.getActivity().putFocus();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


    }

    /**
     * The permission check is built and started on a new plain thread. TedPermission then calls
     * back exactly one of the two listener methods.
     */
    private void startDownLoadCode2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PermissionListener permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Gets the bitmap to save by casting the large image's current drawable to
                        // BitmapDrawable.
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) mBinding.bigSizeImg.getDrawable();
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        onSaveBitmap(bitmap, mMainView.getContext());

                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        // When permission is refused, the same failure toast as a failed file
                        // write is shown.
                        Toast.makeText(mMainView.getContext(), "二维码保存失败", Toast.LENGTH_SHORT).show();
                    }
                };
                // Only WRITE_EXTERNAL_STORAGE is requested. The denied message and the two button
                // labels are passed to the library's dialog.
                TedPermission.with(mMainView.getContext())
                        .setPermissionListener(permissionListener)
                        .setDeniedMessage("如果拒绝权限，则不能将二维码保存在相册\n\n请点击 [设置] > [权限]")
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setDeniedCloseButtonText("关闭")
                        .setGotoSettingButtonText("设置")
                        .check();
            }
        }).start();


    }

    /**
     * Writes the bitmap to a JPEG in a folder under external storage, registers it with the media
     * store, and then deletes the JPEG. The file name is the current time in milliseconds: a value
     * of 1234 gives "1234.jpg".
     */
    private void onSaveBitmap(Bitmap bitmap, Context context) {
        File filePic;
        File dir = new File(Environment.getExternalStorageDirectory(), "Lmy");
        // mkdir creates only the last folder level, and its boolean result is not checked.
        if (!dir.exists()) {
            dir.mkdir();
        }

        String name = System.currentTimeMillis() + ".jpg";
        filePic = new File(dir, name);
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            // Quality 100 is the top of the JPEG quality range that compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "二维码保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "二维码保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // insertImage copies the file into the media store under the title name. The success
            // toast shows only if no exception is thrown. A FileNotFoundException here is only
            // logged, and deletion and the broadcast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePic.getAbsolutePath(), name, null);
            Toast.makeText(context, "二维码已保存在相册", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (null != filePic && filePic.exists()) {
            // The temporary JPEG is removed because the media store keeps its own copy.
            filePic.delete();
        }
        // The scan broadcast runs even when the file has already been deleted.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePic)));
    }

    /**
     * Sends the view's program name together with the "userId" read from the current activity's
     * shared preferences. The activity is cast to BaseActivity, and a missing id is sent as "".
     * The request runs on the shared thread pool, its result is delivered on the main thread, and
     * it is bound to the activity's lifecycle.
     */
    @Override
    public void netDataRequest() {
        MiniBoxApplication.create(mMainView.getContext()).getMiniBoxNetwork()
                .getGameMPInfo(mMainView.getProgramName(),
                        ((BaseActivity) (AppHook.get().currentActivity())).mySharedPreferences.getString("userId", ""))
                .compose(mMainView.getActivity().bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameMPInfoBean>() {
                    @Override
                    public void call(GameMPInfoBean gameMPInfoBean) {
                        // A sign of 1 marks success and passes the bean to the view. Any other
                        // value shows the server's msg text.
                        if (gameMPInfoBean.getSign() == 1) {
                            mMainView.setNetData(gameMPInfoBean);
                        } else {
                            Toast.makeText(mMainView.getContext(), gameMPInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors both end up here and show one fixed toast.
                        Toast.makeText(mMainView.getContext(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void destory() {

    }

    public void addFocusPhp() {

    }

    public void cancelFocusPhp() {

    }

    /**
     * Runs the same shrink animation and view swap as tapping the large image, using the last Info
     * captured from the QR view.
     */
    public void onBackPress() {
        mBinding.bigSizeImg.animaTo(mRectF, new Runnable() {
            @Override
            public void run() {
                mBinding.bigSizeImg.setVisibility(View.GONE);
                mBinding.outBigImgLayout.setVisibility(View.GONE);
                mBinding.infoDetailPage.qrcode.setVisibility(View.VISIBLE);
            }
        });
    }
}
