/*
 * Shows one tweet detail screen. The constructor stores the program name and type, then fetches
 * the detail through the application's network service. On success it loads the top image, loads
 * the web view from the content field and, for type "1" only, also sets the icon and name. The
 * return button goes back through onBackPressed, and the bottom layout asks the view to open the
 * app detail for the same program name.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.databinding.ActivityHotDetailBinding;
import com.zalterix.miniprogrambox.interf.HotDetailInterf;
import com.zalterix.miniprogrambox.model.TweetsDetailInfoAllBean;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HotDetailVM implements HotDetailInterf.ViewModel {
    private HotDetailInterf.MainView mMainView;
    private ActivityHotDetailBinding mBinding;
    private String programName;
    private String type;

    /**
     * The fields are assigned before netDataRequest runs, because the request and its callback
     * read programName and type.
     */
    public HotDetailVM(HotDetailInterf.MainView mainView, ActivityHotDetailBinding binding, String programName, String type) {
        this.mMainView = mainView;
        this.mBinding = binding;
        this.programName = programName;
        this.type = type;

        netDataRequest();
        initClicks();
    }

    @Override
    public void netDataRequest() {
        // Subscribes on the shared thread pool and observes on the main thread, so the view
        // updates run on the UI thread. bindToLifecycle ends the subscription with the activity.
        MiniBoxApplication.create(mMainView.getContext()).getMiniBoxNetwork()
                .getTweetsDetialInfo(programName, type)
                .compose(mMainView.getActivity().bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetsDetailInfoAllBean>() {
                    @Override
                    public void call(TweetsDetailInfoAllBean tweetsDetailInfoAllBean) {
                        if (tweetsDetailInfoAllBean.getSign() == 1) {
                            // Only element 0 of the returned detail list is read, once for each
                            // field.
                            ImageBindingUtils.imageWithUrl(mBinding.hotDetailTopBg, tweetsDetailInfoAllBean.getTweetsDetialInfo().get(0).getMpPic());
                            // For any type other than "1", the icon and name views keep whatever
                            // they already showed.
                            if (type.equals("1")) {
                                ImageBindingUtils.imageRoundShapeLittle(mBinding.hotDetailIcon, tweetsDetailInfoAllBean.getTweetsDetialInfo().get(0).getMpIcon());
                                mBinding.hotDetailName.setText(tweetsDetailInfoAllBean.getTweetsDetialInfo().get(0).getMpName());
                            }
                            // The mpContent value is passed to loadUrl, so the web view treats it
                            // as an address to load.
                            mBinding.hotDetailWebview.loadUrl(tweetsDetailInfoAllBean.getTweetsDetialInfo().get(0).getMpContent());
                        } else {
                            Toast.makeText(mMainView.getContext(), tweetsDetailInfoAllBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(mMainView.getContext(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void destory() {

    }

    @Override
    public void initClicks() {
        // Back goes through onBackPressed rather than finish, so the activity's own back handling
        // runs. Clicks are throttled to one per second and end with DESTROY.
        RxView.clicks(mBinding.returnBtn)
                .compose(mMainView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mMainView.getActivity().onBackPressed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        RxView.clicks(mBinding.hotDetailBottomLayout)
                .compose(mMainView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The same programName the detail was requested with is passed on to
                        // postAppDetail.
                        mMainView.postAppDetail(programName);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }
}
