/*
 * Shows three game ranking lists as tabbed pages in a ViewPager, each page a RankGameFragment
 * filled by its own network request. onCreateView inflates the binding, then initRankData creates
 * or reuses the three pages, hands each the host MainView and fires requests for pages "0", "1"
 * and "2", and initView wires the pager and tab strip. Each response arrives on the main thread
 * and is routed by its page string to the matching fragment. setMainView must be called before the
 * view is created, because context, activity and the network client are all reached through
 * mMainView.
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
import com.zalterix.miniprogrambox.databinding.FragmentGamePageBinding;
import com.zalterix.miniprogrambox.interf.GamePageInterf;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.model.GameMPBean;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;
import com.zalterix.miniprogrambox.viewmodel.GamePageVM;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GamePageFragment extends BaseFragment implements GamePageInterf.MainView {

    /**
     * Kept from onCreateView because initDataBinding takes no arguments but still needs them to
     * inflate the layout.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    private GamePageVM gamePageVM;
    private FragmentGamePageBinding mBinding;
    /**
     * Drives both the page count and the tab labels of the pager adapter.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Host that supplies context, activity and lifecycle binding; it is null until setMainView
     * runs, and getContext, getMainActivity and every request dereference it.
     */
    private MainInterf.MainView mMainView;
    private RankGameFragment allRank;
    private RankGameFragment dayRank;
    private RankGameFragment weekRank;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initDataBinding();
        initRankData();
        initView();
        return mBinding.getRoot();
    }

    private void initRankData() {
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
        // The three requests run concurrently and may complete in any order; each result reaches
        // only the fragment named by its own page string.
        netDataRequest("0");
        netDataRequest("1");
        netDataRequest("2");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setMainView(MainInterf.MainView mMainView) {
        this.mMainView = mMainView;
    }

    @Override
    public Context getContext() {
        return mMainView.getContext();
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_page, container, false);
        gamePageVM = new GamePageVM(this, mBinding);
    }

    @Override
    public void initView() {
        // Filled anew for each view: the list outlives a destroyed view.
        tabTitles.clear();
        tabTitles.add("总榜");
        tabTitles.add("日榜");
        tabTitles.add("周榜");
        // With three pages and a limit of three, every page stays alive while the user swipes, so
        // no page view is torn down and rebuilt.
        mBinding.gamePageViewpager.setOffscreenPageLimit(tabTitles.size());
        mBinding.gamePageViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same three instances each time; the adapter asks only when the child
                // fragment manager has no fragment for that position yet.
                switch (position) {
                    case 0:
                        return allRank;
                    case 1:
                        return dayRank;
                    case 2:
                        return weekRank;
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getCount() {
                // The count follows tabTitles, so a fourth title without a matching case above
                // would show the blank Fragment from the default branch.
                return tabTitles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // setupWithViewPager builds its tabs from the adapter's getPageTitle, so the adapter has
        // to be set before this call.
        mBinding.gamePageTablayout.setupWithViewPager(mBinding.gamePageViewpager);
        mBinding.gamePageTablayout.setSelectedTabIndicatorColor(Color.parseColor("#F8D368"));
    }

    @Override
    public MainActivity getMainActivity() {
        return mMainView.getActivity();
    }

    /**
     * page selects the list: "0", "1" or "2". The first argument "1" is sent unchanged on every
     * call.
     */
    public void netDataRequest(final String page) {
        // bindToLifecycle ends the subscription with the activity; the request runs on the shared
        // thread pool and the callbacks run on the main thread.
        MiniBoxApplication.create(mMainView.getContext()).getMiniBoxNetwork().getGameMP("1", page)
                .compose(mMainView.getActivity().<GameMPBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameMPBean>() {

                    @Override
                    public void call(GameMPBean gameMPBean) {
                        // Only sign 1 updates a list; any other sign is dropped with no message,
                        // while a thrown error shows the toast below.
                        if (gameMPBean.getSign() == 1) {
                            // A page string other than the three matches no case and changes
                            // nothing.
                            switch (page) {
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
                        // Shown for any error the observable emits, network or parsing alike.
                        Toast.makeText(mMainView.getContext(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
