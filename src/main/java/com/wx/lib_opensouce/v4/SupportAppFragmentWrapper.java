/*
 * Fragment base whose onCreateView wraps the subclass's view in a MultiStateLayout. The layout
 * also holds a centred ProgressBar and an empty and an error TextView. onCreateView then runs
 * initComponents and initComponentsData before it returns. Each lifecycle override calls super
 * first and then the matching method of FragmentLifecycleDispatcher.getDefault().
 * checkShowToUserFirst runs on resume, on hint changes and on hidden changes, and fires
 * onShowToUserFirst once per view; mShownToUser limits it and is cleared in onDestroyView.
 * getStateController and setEmptyView need onCreateView to have run first.
 */
package com.wx.lib_opensouce.v4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wx.lib_opensouce.R;
import com.wx.lib_opensouce.components.fragments.FragmentLifecycleDispatcher;
import com.wx.lib_opensouce.ui.MultiStateLayout;

/**
 * Fragment 基类：内容视图放在{@link MultiStateLayout}中，另有加载中、空、错误三个视图。
 * 顺序：onCreateContentView，initComponents，initComponentsData，首次显示给用户时onShowToUserFirst。
 * 构造和各生命周期方法都交给{@link FragmentLifecycleDispatcher#getDefault()}的同名方法。
 *
 * @param <T> 宿主Activity类型
 */
public abstract class SupportAppFragmentWrapper<T extends Activity> extends Fragment implements FragmentApi {
    /**
     * Null until onCreateView runs.
     */
    private MultiStateLayout mMultiStateLayout;
    private TextView mEmptyView;
    private boolean mShownToUser;

    public SupportAppFragmentWrapper() {
        // Runs for every instance, including those the framework re-creates from saved state.
        FragmentLifecycleDispatcher.getDefault().onConstructed(this);
    }

    /**
     * 创建内容视图
     */
    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化视图，view为onCreateContentView返回的视图
     */
    protected abstract void initComponents(View view, Bundle savedInstanceState);

    /**
     * 初始化数据，在initComponents之后
     */
    protected abstract void initComponentsData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentLifecycleDispatcher.getDefault().onAttach(this, context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentLifecycleDispatcher.getDefault().onCreate(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mMultiStateLayout = new MultiStateLayout(context);
        // setStateViews adds the returned view to the layout itself, so the view must not already
        // have a parent.
        View contentView = onCreateContentView(inflater, mMultiStateLayout, savedInstanceState);

        ProgressBar loadingView = new ProgressBar(context);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = createStateTextView(context, R.string.state_empty);
        TextView errorView = createStateTextView(context, R.string.state_error);

        // The state views are set before initComponents, so subclass code can already switch
        // states there.
        mMultiStateLayout.setStateViews(contentView, loadingView, mEmptyView, errorView);
        // Both init steps run inside onCreateView, so the dispatcher's onViewCreated sees views
        // that are already set up.
        initComponents(contentView, savedInstanceState);
        initComponentsData(savedInstanceState);
        return mMultiStateLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentLifecycleDispatcher.getDefault().onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentLifecycleDispatcher.getDefault().onActivityCreated(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentLifecycleDispatcher.getDefault().onStart(this);
    }

    private static TextView createStateTextView(Context context, int textRes) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        textView.setGravity(Gravity.CENTER);
        textView.setText(textRes);
        return textView;
    }

    /**
     * 设置空视图的文字和文字上方的图片
     *
     * @param text        文字
     * @param drawableRes 图片资源，0 为无图片
     */
    protected void setEmptyView(String text, @DrawableRes int drawableRes) {
        mEmptyView.setText(text);
        // drawableRes 0 means no top image; the left, right and bottom drawables are always
        // cleared.
        mEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    @Override
    public MultiStateLayout.StateController getStateController() {
        // Throws NullPointerException if called before onCreateView.
        return mMultiStateLayout.getStateController();
    }

    /**
     * 视图首次显示给用户时调用一次（视图重建后再调用一次）
     */
    @Override
    public void onShowToUserFirst() {
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentLifecycleDispatcher.getDefault().onResume(this);
        // Runs after the dispatcher, once isResumed() is already true.
        checkShowToUserFirst();
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentLifecycleDispatcher.getDefault().onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentLifecycleDispatcher.getDefault().onStop(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may be set before the fragment resumes; isResumed is then false, and the later
        // onResume does the check instead.
        checkShowToUserFirst();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkShowToUserFirst();
    }

    /**
     * 已恢复、对用户可见且未隐藏时，第一次调用onShowToUserFirst
     */
    private void checkShowToUserFirst() {
        // Example: a resumed ViewPager page whose hint is false waits until
        // setUserVisibleHint(true), then fires once.
        if (!mShownToUser && isResumed() && getUserVisibleHint() && !isHidden()) {
            mShownToUser = true;
            onShowToUserFirst();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentLifecycleDispatcher.getDefault().onDestroyView(this);
        // Cleared after the view is gone, so a rebuilt view fires onShowToUserFirst again.
        mShownToUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentLifecycleDispatcher.getDefault().onDestroy(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentLifecycleDispatcher.getDefault().onDetach(this);
    }
}
