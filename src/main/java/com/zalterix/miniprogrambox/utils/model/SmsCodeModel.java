/*
 * Sends a verification SMS and runs a 60-second countdown on a TextView button. goHomeTimer
 * disables the button and starts an RxJava interval on the computation scheduler, whose values
 * move to the main thread and count 60 down to 0. The request goes out during the count, and the
 * button text shows the seconds left. On completion or error the button is re-enabled, its text
 * reset, and cancelTimer unsubscribes.
 */
package com.zalterix.miniprogrambox.utils.model;

import android.widget.TextView;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseModel;
import com.zalterix.miniprogrambox.model.BaseBean;
import com.wx.lib_opensouce.components.AppHook;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SmsCodeModel extends BaseModel<BaseBean> {

    public void sendSms(String phoneNum) {
        netWorks(MiniBoxApplication.getInstance().getMiniBoxNetwork().sendSMS(phoneNum));
    }

    private Subscription subscription;
    /**
     * Countdown length in seconds; take(time + 1) lets 61 values through, 60 down to 0, before
     * onCompleted runs.
     */
    private int time = 60;

    public void goHomeTimer(final TextView button, final String phoneNum) {
        button.setClickable(false);
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        // Tick 0 maps to 60 and tick 60 maps to 0.
                        return time - tick.intValue();//计算时间
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .take(time + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        button.setClickable(true);
                        button.setText("发送验证码");
                        cancelTimer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelTimer();
                        button.setClickable(true);
                        button.setText("发送验证码");
                    }

                    @Override
                    public void onNext(Integer second) {
                        // The SMS is sent on the second value, 59, about one second after the
                        // timer starts, and on the main thread because of observeOn.
                        if (second == time - 1) {
                            sendSms(phoneNum);
                        }
                        button.setText(String.format(AppHook.get().currentActivity().getString(R.string.send_code), second));

                    }
                });
    }

    public void cancelTimer() {
        // Does nothing when no timer has been started; otherwise it stops the ticks, and the
        // button is left as it is.
        if (subscription != null)
            subscription.unsubscribe();
    }

}
