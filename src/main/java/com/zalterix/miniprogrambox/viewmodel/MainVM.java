/*
 * Builds the main screen's tabbed pager. initView creates the page fragments and passes MainView
 * to those that take it. It then shows the hot, game, search and my pages, in that order, through
 * MainTabAdapter in a ViewPager with scrolling turned off and linked to a TabLayout. setTabView
 * replaces each auto-created tab with a custom title-and-icon view, so it must run after
 * setupWithViewPager. initClicks and netDataRequest are empty.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.adapter.MainTabAdapter;
import com.zalterix.miniprogrambox.databinding.ActivityMainBinding;
import com.zalterix.miniprogrambox.databinding.ItemMainTabBinding;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.view.AppPageFragment;
import com.zalterix.miniprogrambox.view.GamePageFragment;
import com.zalterix.miniprogrambox.view.HotPageFragment;
import com.zalterix.miniprogrambox.view.MyPageFragment;
import com.zalterix.miniprogrambox.view.SearchPageFragment;

import java.util.ArrayList;
import java.util.List;

public class MainVM implements MainInterf.ViewModel {
    private MainInterf.MainView mMainView;

    private ActivityMainBinding mBinding;

    /**
     * The add order fixes the tab positions: 0 hot, 1 game, 2 search, 3 my page. The indices in
     * setTabView depend on this order.
     */
    private List<Fragment> list;
    private HotPageFragment hotPageFragment;  //热门
    private GamePageFragment gamePageFragment;//游戏
    private AppPageFragment appPageFragment;  //应用
    private SearchPageFragment searchPageFragment;//搜索
    private MainTabAdapter adapter;

    public MainVM(MainInterf.MainView mMainView, ActivityMainBinding mBinding) {
        this.mMainView = mMainView;
        this.mBinding = mBinding;
        initView();
        netDataRequest();
        initClicks();
    }


    @Override
    public void initClicks() {

    }

    @Override
    public void netDataRequest() {

    }

    public void initView(){

        //设置viewpager不可滑动
        mBinding.mainVp.setScanScroll(false);
        list=new ArrayList<>();
        hotPageFragment=new HotPageFragment();
        gamePageFragment=new GamePageFragment();
        appPageFragment=new AppPageFragment();
        searchPageFragment=new SearchPageFragment();

        hotPageFragment.setMainView(mMainView);
        gamePageFragment.setMainView(mMainView);
        appPageFragment.setMainView(mMainView);
        searchPageFragment.setMainView(mMainView);

        list.add(hotPageFragment);
        list.add(gamePageFragment);
        list.add(searchPageFragment);
        list.add(new MyPageFragment());

        // Uses the activity's support FragmentManager, so the pages are managed by the activity.
        adapter=new MainTabAdapter(mMainView.getActivity().getSupportFragmentManager(),list);
        mBinding.mainVp.setAdapter(adapter);

        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) to getTabAt(3)
        // return tabs only after this call.
        mBinding.mainTab.setupWithViewPager(mBinding.mainVp);
        setTabView();
        mBinding.mainVp.setCurrentItem(0,false);
        // A limit of 5 is more than the four pages, so once created, no page is destroyed for
        // being offscreen.
        mBinding.mainVp.setOffscreenPageLimit(5);
    }

    /**
     * 设置tablayout
     */
    public void setTabView(){
        // Tab 2 uses the page_4 string and selector, and tab 3 uses page_5; these match the search
        // and my pages at those positions.
        mBinding.mainTab.getTabAt(0).setCustomView(getTabView(mMainView.getActivity().getResources().getString(R.string.page_1), R.drawable.page_1_tab_selector));
        mBinding.mainTab.getTabAt(1).setCustomView(getTabView(mMainView.getActivity().getResources().getString(R.string.page_2), R.drawable.page_2_tab_selector));
        mBinding.mainTab.getTabAt(2).setCustomView(getTabView(mMainView.getActivity().getResources().getString(R.string.page_4),R.drawable.page_4_tab_selector));
        mBinding.mainTab.getTabAt(3).setCustomView(getTabView(mMainView.getActivity().getResources().getString(R.string.page_5),R.drawable.page_5_tab_selector));
    }


    private View getTabView(String name, int id) {
        // Inflated without a parent and not attached; setCustomView on the tab places it.
        ItemMainTabBinding itemMainTabBinding= DataBindingUtil.inflate(mMainView.getActivity().getLayoutInflater(), R.layout.item_main_tab,null,false);
        itemMainTabBinding.title.setText(name);
        itemMainTabBinding.icon.setImageResource(id);
        return itemMainTabBinding.getRoot();
    }




    @Override
    public void destory() {

    }


}
