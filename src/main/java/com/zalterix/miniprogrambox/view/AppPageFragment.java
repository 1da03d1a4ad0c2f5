/*
 * Shows a ranking screen with three tabbed pages, each fed by its own network request.
 * onCreateView first inflates the binding, then creates the three RankGameFragment pages (a
 * rebuilt view keeps them) and starts one request per rank type. Only after that does it build
 * the ViewPager adapter, which hands out those same page objects. Each reply is routed back to
 * the matching page by its rank type. Nearly everything goes through mMainView, so setMainView
 * must be called before the fragment's view is created.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.base.BaseFragment;
import com.zalterix.miniprogrambox.databinding.FragmentAppPageBinding;
import com.zalterix.miniprogrambox.interf.AppPageInterf;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.model.GameMPBean;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;
import com.zalterix.miniprogrambox.viewmodel.AppPageVM;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 排行榜界面
 */
public class AppPageFragment extends BaseFragment implements AppPageInterf.MainView {

    /**
     * The host view supplies context, activity and lifecycle, and is also handed to each rank
     * page.
     */
    private MainInterf.MainView mMainView;

    private AppPageVM appPageVM;
    private FragmentAppPageBinding mBinding;
    private LayoutInflater inflater;
    private ViewGroup container;

    private List<String> tabTitles = new ArrayList<>();

    /**
     * 总榜、日榜、周榜的三个页面
     */
    private RankGameFragment allRank;
    private RankGameFragment dayRank;
    private RankGameFragment weekRank;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in fields because initDataBinding takes no arguments and inflates with them.
        this.inflater = inflater;
        this.container = container;

        initDataBinding();

        // 先初始化数据
        initRankData();

        // Must follow initRankData, because the adapter returns the page fields and would
        // otherwise give the pager null pages.
        initView();

        return mBinding.getRoot();
    }
    private void initRankData(){
        // A rebuilt view keeps the pages of the earlier one: the child fragment manager still
        // holds them, and the pager shows those.
        if (allRank == null) {
            allRank = new RankGameFragment();
            dayRank = new RankGameFragment();
            weekRank = new RankGameFragment();
        }

        allRank.setMainView(mMainView);
        dayRank.setMainView(mMainView);
        weekRank.setMainView(mMainView);

        // The three requests run concurrently and may complete in any order. Each one carries its
        // rank type so the reply reaches the right page.
        netDataRequest("0");
        netDataRequest("1");
        netDataRequest("2");
    }


    /**
     * 网络请求数据
     *
     * @param reqType 榜单类型：总榜 0，日榜 1，周榜 2
     */
    private void netDataRequest(final String reqType) {
        // The first argument is always "0"; only the second varies by rank type. The stream is
        // bound to the host activity's lifecycle, runs on the shared thread pool and delivers on
        // the main thread, so setRvData updates views from the UI thread.
        MiniBoxApplication
                .create(mMainView.getContext())
                .getMiniBoxNetwork()
                .getGameMP("0", reqType)
                .compose(mMainView.getActivity().<GameMPBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameMPBean>() {
                    @Override
                    public void call(GameMPBean gameMPBean) {
                        // A reply whose sign is not 1 is dropped without any message, and a
                        // reqType other than 0, 1 or 2 matches no case.
                        if (gameMPBean.getSign() == 1) {
                            // 显示
                            switch (reqType) {
                                case "0":
                                    allRank.setRvData(gameMPBean.getProgramInfo());
                                    break;
                                case "1":
                                    dayRank.setRvData(gameMPBean.getProgramInfo());
                                    break;
                                case "2":
                                    weekRank.setRvData(gameMPBean.getProgramInfo());
                                    break;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure, not only a network one, shows this same short toast.
                        Toast.makeText(mMainView.getContext(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setMainView(MainInterf.MainView mainView) {
        this.mMainView = mainView;
    }

    @Override
    public Context getContext() {
        // Delegates to the host, so it depends on setMainView having been called first.
        return mMainView.getContext();
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_page, container, false);
        appPageVM = new AppPageVM(this, mBinding);
    }

    @Override
    public void initView() {
        // Filled anew for each view: the list outlives a destroyed view.
        tabTitles.clear();
        tabTitles.add("总榜");
        tabTitles.add("日榜");
        tabTitles.add("周榜");

        // 设置显示的数据
        mBinding.appPageViewpager.setOffscreenPageLimit(tabTitles.size());
        // With a limit of 3 and only three pages, every page stays attached once created, so
        // swiping never rebuilds a tab's list.
        mBinding.appPageViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = allRank;
                        break;
                    case 1:
                        fragment = dayRank;
                        break;
                    case 2:
                        fragment = weekRank;
                        break;
                    // Positions outside 0 to 2 fall back to an empty Fragment; with getCount at 3
                    // they are not requested.
                    default:
                        fragment = new Fragment();
                        break;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from tabTitles in insertion order, so positions 0, 1 and 2 read 总榜,
                // 日榜 and 周榜.
                return tabTitles.get(position);
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }
        });

        // 设置ViewPager对应的是哪个TableLayout
        mBinding.appPageTablayout.setupWithViewPager(mBinding.appPageViewpager);
        // Applied after setupWithViewPager, which builds the tabs from the adapter's titles.
        mBinding.appPageTablayout.setSelectedTabIndicatorColor(Color.parseColor("#F8D368"));
    }

    @Override
    public MainActivity getMainActivity() {
        return mMainView.getActivity();
    }
}
