/*
 * Fetches the tweet list once, when the object is built, and hands it to the view's adapter. The
 * lifecycle binding comes from the view's getMainActivity. A failure sign shows the server's msg,
 * and any stream error shows a fixed network toast. destory and initClicks have empty bodies.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.util.Log;
import android.widget.Toast;

import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.databinding.FragmentHotPageBinding;
import com.zalterix.miniprogrambox.interf.HotPageInterf;
import com.zalterix.miniprogrambox.model.TweetsInfoAllBean;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HotPageVM implements HotPageInterf.ViewModel {
    private HotPageInterf.MainView mMainView;
    private FragmentHotPageBinding mBinding;


    public HotPageVM(HotPageInterf.MainView mainView, FragmentHotPageBinding binding) {
        this.mMainView = mainView;
        // Logs the view reference at error level each time this object is built.
        Log.e("lmy", "HotPageVM: "+mainView);
        this.mBinding = binding;

        netDataRequest();
        initClicks();
    }

    @Override
    public void netDataRequest() {
        // The request takes no arguments and runs on the shared thread pool. The adapter update
        // happens on the main thread.
        MiniBoxApplication.create(mMainView.getContext()).getMiniBoxNetwork()
                .getTweetsInfo()
                .compose(mMainView.getMainActivity().bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetsInfoAllBean>() {
                    @Override
                    public void call(TweetsInfoAllBean tweetsInfoAllBean) {
                        // A sign of 1 marks success; the whole tweet list goes to the adapter's
                        // setData in one call.
                        if (tweetsInfoAllBean.getSign() == 1) {

                            mMainView.getAdapter().setData(tweetsInfoAllBean.getTweetsInfo());

                        } else {
                            Toast.makeText(mMainView.getContext(), tweetsInfoAllBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    }
}
