/*
 * Hot list page that inflates its binding, hands the layout to HotPageVM and sets up a
 * RecyclerView backed by HotPageAdapter, whose image height is derived from the screen width. The
 * host MainView set through setMainView supplies context and activity, so it must be set before
 * onCreateView runs. receiveMsg is an EventBus subscriber for sticky String events and shows each
 * one as a toast on the main thread.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.adapter.HotPageAdapter;
import com.zalterix.miniprogrambox.base.BaseFragment;
import com.zalterix.miniprogrambox.databinding.FragmentHotPageBinding;
import com.zalterix.miniprogrambox.interf.HotPageInterf;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.viewmodel.HotPageVM;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotPageFragment extends BaseFragment implements HotPageInterf.MainView {

    private LayoutInflater inflater;
    private ViewGroup container;
    private HotPageVM hotPageVM;
    private FragmentHotPageBinding mBinding;
    private MainInterf.MainView mMainView;
    /**
     * Created in initView and handed out through getAdapter.
     */
    private HotPageAdapter adapter;
    private HotPageAdapter adapterEveryday;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        initDataBinding();
        initView();
        return mBinding.getRoot();
    }

    /**
     * Sticky means a String posted before this subscriber registers is still delivered to it once
     * it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMsg(String msg) {
        Toast.makeText(mMainView.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setMainView(MainInterf.MainView mMainView) {
        this.mMainView = mMainView;
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hot_page, container, false);
        hotPageVM = new HotPageVM(this, mBinding);
    }

    @Override
    public void initView() {
        adapter = new HotPageAdapter(mMainView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mMainView.getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Fixed size means that changes to the items don't resize the list itself; with nested
        // scrolling off, an enclosing scroll container handles the scroll.
        mBinding.hotPageRv.setHasFixedSize(true);
        mBinding.hotPageRv.setNestedScrollingEnabled(false);

        mBinding.hotPageRv.setLayoutManager(linearLayoutManager);
        mBinding.hotPageRv.setAdapter(adapter);
        WindowManager windowManager = (WindowManager) mMainView.getActivity().getSystemService(Context.WINDOW_SERVICE);
        int windowWidth = windowManager.getDefaultDisplay().getWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Worked example: width 1080 and density 3.0 give 1080 - 60 = 1020 for the image width,
        // and 1020 / 380.0 * 267.0 ≈ 716.7 for the height, cast down to 716.
        int imgWidth = (int) (windowWidth - 20 * (displayMetrics.density));
        int imgHeight = (int) (imgWidth / 380.0 * 267.0);
        adapter.setImgHeight(imgHeight);
    }

    @Override
    public MainActivity getMainActivity() {
        return mMainView.getActivity();
    }

    @Override
    public Context getContext() {
        return mMainView.getContext();
    }

    @Override
    public HotPageAdapter getAdapter() {
        return adapter;
    }

    @Override
    public HotPageAdapter getEveryDayAdapter() {
        return adapterEveryday;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
