/*
 * Host screen that binds activity_main to MainVM and acts as the MainView that fragments and
 * adapters use for context, activity and navigation. postAppDetail opens GameDetailActivity by
 * name. postHotDetail and postHotDetailLowVersion both open HotDetailActivity with the same four
 * extras, and the first adds a shared-element transition on the tapped view. Leaving the app takes
 * two back presses within 1.5 seconds.
 */
package com.zalterix.miniprogrambox.view;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivityMainBinding;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.viewmodel.MainVM;

public class MainActivity extends BaseActivity implements MainInterf.MainView {
    public static final int PAGE_HOT = 1;
    public static final int PAGE_GAME = 2;
    public static final int PAGE_APP = 3;
    public static final int PAGE_SEARCH = 4;

    private ActivityMainBinding mBinding;
    private static final int EXIT_CLICK = 1;//退出计时器
    private MainVM mainVM;

    /**
     * True only between a first back press and the moment the delayed EXIT_CLICK message clears
     * it.
     */
    private boolean confirmExit = false;
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;

    //计时器
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == EXIT_CLICK)
                confirmExit = false;
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        initDataBinding();
        initView();
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mainVM = new MainVM(this, mBinding);
    }

    @Override
    public void postAppDetail(String name) {
        Intent intent = new Intent(this, GameDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void postHotDetail(View view, int pos, String imgUrl, String name, String type) {
        Intent intent = new Intent(this, HotDetailActivity.class);
        //共享元素，必须设置，只对5.0以上（含5.0）有效
        Transition exitTransition = new ChangeTransform();
        exitTransition.setDuration(1000);
        // Set on this window before startActivity so that leaving this screen uses a 1000 ms
        // ChangeTransform.
        getWindow().setExitTransition(exitTransition);
        //共享元素，必须设置，只对5.0以上（含5.0）有效
        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(this, Pair.create(view, pos + "pic")).toBundle();
        intent.putExtra("pos", pos);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        // The options bundle is copied into the extras and is also passed as the start options.
        intent.putExtras(bundle);
        startActivity(intent, bundle);
    }

    @Override
    public void postHotDetailLowVersion(int pos, String imgUrl, String name, String type) {
        Intent intent = new Intent(this, HotDetailActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (!confirmExit) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            confirmExit = true;
            // Example: a second press within 1500 ms of the first calls super and leaves; after
            // 1500 ms the message resets the flag, and the next press shows the toast again.
            handler.sendEmptyMessageDelayed(EXIT_CLICK, 1500);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public MainActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initView() {
    }

    public MainInterf.MainView getMainView() {
        return this;
    }
}
