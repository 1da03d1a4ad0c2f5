/*
 * Shows a full-screen pager over the screenshot URLs passed in by GameDetailActivity, opened at
 * the tapped position. onCreate binds the layout, reads the list and start position from the
 * extras, then builds the adapter, so the read must happen before initView. Closing plays a shrink
 * exit animation.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.adapter.ShowAppBigViewAdapter;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivityGameDetailImgBinding;
import com.zalterix.miniprogrambox.interf.GameDetailImgInterf;
import com.zalterix.miniprogrambox.viewmodel.GameDetailImgVM;

import java.util.List;

/**
 * 小游戏截图的大图
 */
public class GameDetailImgActivity extends BaseActivity implements GameDetailImgInterf.MainView {

    private ActivityGameDetailImgBinding mBinding;
    private GameDetailImgVM gameDetailImgVM;
    private ShowAppBigViewAdapter adapter;

    private List<String> imgUrlList;
    private int currentImgPos = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDataBinding();

        getDateFromIntent();

        initView();
    }

    private void getDateFromIntent() {
        imgUrlList = getIntent().getExtras().getStringArrayList("imgUrlList");
        // A missing position gives Bundle's default of 0, which opens the first image.
        currentImgPos = getIntent().getExtras().getInt("position");
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_detail_img);
        gameDetailImgVM = new GameDetailImgVM(this, mBinding);
    }

    @Override
    public void initView() {
        adapter = new ShowAppBigViewAdapter(this, imgUrlList);
        mBinding.gameDetailImgVp.setAdapter(adapter);
        // Set after setAdapter so the pager has pages to move to.
        mBinding.gameDetailImgVp.setCurrentItem(currentImgPos);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so it replaces the default exit transition.
        overridePendingTransition(0, R.anim.light_exit_big_to_small);
    }

    @Override
    public GameDetailImgActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
