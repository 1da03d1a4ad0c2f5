/*
 * Shows one mini program's details; the activity is opened with the program's name in the "name"
 * extra. onCreate records the visit through MiniBoxDataHelper, shows a loading layout, and wires
 * up the binding, GameDetailVM and a FocusModel. setNetData later swaps in the loaded layout and
 * fills every field from the first detail entry. Follow state lives in hasFocus: putFocus asks
 * FocusModel to add or cancel, and only the LiveData observer flips hasFocus, and only when the
 * reply's sign is 1. Screenshot URLs collected in imgUrl feed the thumbnail row and are passed to
 * GameDetailImgActivity for full-size viewing.
 */
package com.zalterix.miniprogrambox.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.adapter.ShowAppViewAdapter;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivityGameDetailBinding;
import com.zalterix.miniprogrambox.interf.GameDetailInterf;
import com.zalterix.miniprogrambox.model.BaseIntBean;
import com.zalterix.miniprogrambox.model.GameMPInfoBean;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.zalterix.miniprogrambox.utils.MiniBoxDataHelper;
import com.zalterix.miniprogrambox.utils.SpUtils;
import com.zalterix.miniprogrambox.utils.Tools;
import com.zalterix.miniprogrambox.utils.model.FocusModel;
import com.zalterix.miniprogrambox.viewmodel.GameDetailVM;
import com.wx.lib_opensouce.components.AppHook;

import java.util.ArrayList;

/**
 * 小游戏详情界面
 */
public class GameDetailActivity extends BaseActivity implements GameDetailInterf.MainView {

    private ActivityGameDetailBinding mBinding;
    private GameDetailVM gameDetailVM;
    private ShowAppViewAdapter adapter;

    private ArrayList<String> imgUrl;
    private String programName;

    private FocusModel focusModel;
    /**
     * Kept in step with the two follow icons by setFocusState.
     */
    private boolean hasFocus = false;

    // 获取 关注 的状态
    public boolean getFocusState() {
        return hasFocus;
    }

    public void setFocusState(boolean hasFocus) {
        this.hasFocus = hasFocus;
        // Exactly one of the two follow icons is visible at a time.
        if (hasFocus) {
            mBinding.focusSel.setVisibility(View.VISIBLE);
            mBinding.focusUnsel.setVisibility(View.GONE);
        } else {
            mBinding.focusSel.setVisibility(View.GONE);
            mBinding.focusUnsel.setVisibility(View.VISIBLE);
        }
    }

    // 点击 关注按钮
    public void putFocus() {
        // Does not change hasFocus itself. The result arrives through the observer set up in
        // initView, which toggles it.
        if (!hasFocus) {
            focusModel.addData(programName);
        } else {
            focusModel.cancleData(programName);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with extras containing "name"; getExtras returns null
        // otherwise.
        programName = getIntent().getExtras().getString("name");
        MiniBoxDataHelper.getInstance(this).insert("1", programName, Tools.getMpTime());

        initDataBinding();

        // 显示加载界面，隐藏所有控件
        mBinding.waitLoadingLayout.setVisibility(View.VISIBLE);
        mBinding.dataLoadedLayout.setVisibility(View.GONE);

        // Obtained before initView, which subscribes to its LiveData.
        focusModel = ViewModelProviders.of(this).get(FocusModel.class);

        initView();
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_detail);
        gameDetailVM = new GameDetailVM(this, mBinding);
    }

    @Override
    public void initView() {
        adapter = new ShowAppViewAdapter(this);
        mBinding.infoDetailPage.gameInfoDetailRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.infoDetailPage.gameInfoDetailRv.setAdapter(adapter);

        imgUrl = new ArrayList<>();

        focusModel.getLiveObservableData().observe(getActivity(), new Observer<BaseIntBean>() {
            @Override
            public void onChanged(@Nullable BaseIntBean baseIntBean) {
                // On sign 1 the state flips from its previous value rather than being read from
                // the reply, so each successful reply is taken to answer one putFocus call.
                if (baseIntBean.getSign() == 1) {
                    // 关注状态切换成功
                    hasFocus = !hasFocus;
                    setFocusState(hasFocus);
                    Toast.makeText(AppHook.getApp(), baseIntBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // 未成功时只提示信息
                    Toast.makeText(AppHook.getApp(), baseIntBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public String getProgramName() {
        return programName;
    }

    // 设置数据
    @Override
    public void setNetData(GameMPInfoBean bean) {
        mBinding.waitLoadingLayout.setVisibility(View.GONE);
        mBinding.dataLoadedLayout.setVisibility(View.VISIBLE);

        // Logged-in users take follow state from the server's isFocus flag, where 1 means
        // followed; otherwise the local store is checked by program name.
        if (SpUtils.getLoginState()) {
            hasFocus = bean.getIsFocus() == 1;
        } else {
            hasFocus = MiniBoxDataHelper.getInstance(this).isFocus(programName);
        }
        // Every field below reads only the first entry of getProgramDetialInfo.
        setFocusState(hasFocus);
        // 封面图片
        if (TextUtils.isEmpty(bean.getProgramDetialInfo().get(0).getMpHeadpic())) {
            mBinding.itemMiniboxDetailTopImgLayout.setVisibility(View.GONE);
            mBinding.itemMiniboxDetailTopNoimgLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.itemMiniboxDetailTopImgLayout.setVisibility(View.VISIBLE);
            mBinding.itemMiniboxDetailTopNoimgLayout.setVisibility(View.GONE);
            ImageBindingUtils.imageWithUrl(mBinding.itemMiniboxDetailTopImg, bean.getProgramDetialInfo().get(0).getMpHeadpic());
        }

        // 设置名字
        mBinding.itemMiniboxDetailName.setText(bean.getProgramDetialInfo().get(0).getMpName());
        // 设置描述信息
        String infoDesc = bean.getProgramDetialInfo().get(0).getMpDesc().replaceAll("\\n(\\s)+", "\n");
        // infoDesc collapses a newline plus any whitespace after it, blank lines included, into
        // one newline; for example, "a\n  \n b" becomes "a\nb".
        mBinding.infoDetailPage.infoDetailDesc.setText(infoDesc);
        // 设置评分
        if (TextUtils.isEmpty(bean.getProgramDetialInfo().get(0).getMpRating())) {
            // An empty rating hides both the score text and its surrounding layout.
            mBinding.itemMiniboxDetailScore.setVisibility(View.GONE);
            mBinding.itemMiniboxDetailScoreLayout.setVisibility(View.GONE);
        } else {
            mBinding.itemMiniboxDetailScore.setVisibility(View.VISIBLE);
            mBinding.itemMiniboxDetailScoreLayout.setVisibility(View.VISIBLE);
            mBinding.itemMiniboxDetailScore.setText(bean.getProgramDetialInfo().get(0).getMpRating());
        }

        // 设置头像
        ImageBindingUtils.imageRoundShapeLittle(mBinding.itemMiniboxDetailIcon, bean.getProgramDetialInfo().get(0).getMpIcon());
        // 设置作者的信息
        if (TextUtils.isEmpty(bean.getProgramDetialInfo().get(0).getMpOwner())) {
            mBinding.infoDetailPage.owner.setText("暂无作者");
        } else {
            mBinding.infoDetailPage.owner.setText(bean.getProgramDetialInfo().get(0).getMpOwner());
        }
        // 设置所属类目
        mBinding.infoDetailPage.services.setText("小程序类目: " + bean.getProgramDetialInfo().get(0).getMpServices());

        // The enlarged image view loads the QR code URL even when it is empty; only the small
        // qrcode view below checks. For that small view, INVISIBLE keeps its space in the layout.
        ImageBindingUtils.imageWithUrlBitmap(mBinding.bigSizeImg, bean.getProgramDetialInfo().get(0).getMpQrcode());
        // 设置二维码信息
        if (TextUtils.isEmpty(bean.getProgramDetialInfo().get(0).getMpQrcode())) {
            // 二维码为空
            mBinding.infoDetailPage.qrcode.setVisibility(View.INVISIBLE);
        } else {
            mBinding.infoDetailPage.qrcode.setVisibility(View.VISIBLE);
            ImageBindingUtils.imageWithUrl(mBinding.infoDetailPage.qrcode, bean.getProgramDetialInfo().get(0).getMpQrcode());
        }

        // 设置更新时间
        if (TextUtils.isEmpty(bean.getProgramDetialInfo().get(0).getMpUpdatedate())) {
            // When a date is present only the text is set, and visibility stays as the layout
            // defines it.
            mBinding.infoDetailPage.updateDate.setVisibility(View.GONE);
        } else {
            mBinding.infoDetailPage.updateDate.setText("更新时间: " + bean.getProgramDetialInfo().get(0).getMpUpdatedate());
        }

        // 设置游戏图片
        String[] split = (bean.getProgramDetialInfo().get(0).getMpScreenshots().get(0) + ",").split(";");
        // Only the first screenshot string is used, and its last ';' piece is always dropped. For
        // example, "u1;u2;" becomes "u1;u2;," and splits into u1, u2 and ",", so only u1 and u2
        // are added. The appended comma keeps that last piece from being an empty string, which
        // split would discard, costing a real URL.
        for (int i = 0; i < split.length - 1; i++) {
            imgUrl.add(split[i]);
        }
        // The adapter and jumpToBigImgActivity share this one list, so a thumbnail's position is
        // its index on the big-image screen.
        adapter.setData(imgUrl);

    }


    @Override
    public void onBackPressed() {
        // While the enlarged image overlay is showing, Back closes it through the view model
        // instead of leaving.
        if (mBinding.outBigImgLayout.getVisibility() == View.VISIBLE) {
            gameDetailVM.onBackPress();
        } else {
            super.onBackPressed();
            // After finishing, calls this activity's own onActivityResult with request code 1,
            // result 20 and its starting intent.
            onActivityResult(1, 20, getIntent());
        }
    }

    public void jumpToBigImgActivity(int position) {
        Intent intent = new Intent(this, GameDetailImgActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones read in GameDetailImgActivity.getDateFromIntent.
        bundle.putInt("position", position);
        bundle.putStringArrayList("imgUrlList", imgUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        // 自定义动画
        overridePendingTransition(R.anim.light_enter_small_to_big, R.anim.normal);
    }

    @Override
    public GameDetailActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
