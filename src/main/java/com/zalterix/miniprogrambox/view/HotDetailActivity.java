/*
 * Detail screen for a hot item that shows its header image above a WebView, opened by MainActivity
 * with the extras "pos", "imgUrl", "name" and "type". onCreate reads the extras first, then binds
 * the layout and hands name and type to HotDetailVM, names the header image for the shared-element
 * transition and sizes it from the screen width before initView configures the WebView. Scripts in
 * the page can call actionFromJs through the "box" object to open GameDetailActivity for a name.
 * When type is "1", a bottom layout appears only after the outer scroll view has moved past 180dp.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.customview.CustomScrollView;
import com.zalterix.miniprogrambox.databinding.ActivityHotDetailBinding;
import com.zalterix.miniprogrambox.interf.HotDetailInterf;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.zalterix.miniprogrambox.viewmodel.HotDetailVM;

public class HotDetailActivity extends BaseActivity implements HotDetailInterf.MainView {

    private HotDetailVM hotDetailVM;
    private ActivityHotDetailBinding mBinding;
    /**
     * Computed in onCreate before initView reads it to size the header image.
     */
    private int topImgHeight;
    private int positoin;
    private String imgUrl;
    private String programName;
    private String type;
    /**
     * 180dp converted to pixels; at density 3.0 this is 540.
     */
    private float bottomCanVisibleHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置界面的显示和隐藏是应该滑出和滑入
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Explode().setDuration(1000));
            //必须去除原来a系统默认的退出动画，才能报证界面的退出动画是上面设置的动画
            getWindow().setExitTransition(null);
        }
        // The extras must be read before initDataBinding, because programName and type are passed
        // into HotDetailVM there.
        getDataFromIntent();
        initDataBinding();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Must equal the name MainActivity gives to makeSceneTransitionAnimation, for example
            // "2pic" for position 2, or the image won't animate between the screens.
            mBinding.hotDetailTopBg.setTransitionName(positoin + "pic");
        }
        ImageBindingUtils.imageWithUrl(mBinding.hotDetailTopBg, imgUrl);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int windowWidth = windowManager.getDefaultDisplay().getWidth();
        // Worked example: a width of 1080 gives 1080 / 380.0 * 267.0 ≈ 758.8, cast down to 758
        // pixels.
        topImgHeight = (int) (windowWidth / 380.0 * 267.0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        bottomCanVisibleHeight = displayMetrics.density * 180;
        initView();
    }

    private void getDataFromIntent() {
        positoin = getIntent().getIntExtra("pos", 0);
        imgUrl = getIntent().getStringExtra("imgUrl");
        programName = getIntent().getStringExtra("name");
        // type has to be present, since initView calls equals on it.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_hot_detail);
        hotDetailVM = new HotDetailVM(this, mBinding, programName, type);
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams layoutParams = mBinding.hotDetailTopBg.getLayoutParams();
        layoutParams.height = topImgHeight;
        mBinding.hotDetailTopBg.setLayoutParams(layoutParams);
        //没有这句话，WebView不是通过系统的浏览器来打开网页的，所以就是跳转不起来
        mBinding.hotDetailWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置webview加载url页面，而不是通过系统浏览器打开
                view.loadUrl(url);
                // Returning true tells the WebView the app has handled the link, which it has by
                // loading it in the same view.
                return true;
            }
        });
        WebSettings webSettings = mBinding.hotDetailWebview.getSettings();
        //必须设置支持js，webView默认不需js
        webSettings.setJavaScriptEnabled(true);
        //将本地类映射到JS中的对应对象
        mBinding.hotDetailWebview.addJavascriptInterface(this, "box");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Mixed Content
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The blank space at the bottom of the page is shown only for type "1".
        if (type.equals("1")) {
            mBinding.webviewBlankBottom.setVisibility(View.VISIBLE);
        } else {
            mBinding.webviewBlankBottom.setVisibility(View.GONE);
        }
        if (type.equals("1"))
            mBinding.outScrollLayout.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // y is the outer scroll offset in pixels; at density 3.0 the bottom layout
                    // shows past 540 and hides again when the user scrolls back above it.
                    if (y > bottomCanVisibleHeight) {
                        mBinding.hotDetailBottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.hotDetailBottomLayout.setVisibility(View.GONE);
                    }
                }
            });
        else {
            mBinding.webviewBlankBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void postAppDetail(String name) {
        Intent intent = new Intent(this, GameDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public HotDetailActivity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reloads the header image and hides the whole layout before the finish transition runs on
        // Lollipop and later.
        ImageBindingUtils.imageWithUrl(mBinding.hotDetailTopBg, imgUrl);
        mBinding.getRoot().setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @JavascriptInterface
    public void actionFromJs(String name) {
        // WebView calls this on its own thread rather than the main thread; the call only starts
        // an activity.
        postAppDetail(name);
    }
}
