/*
 * Paged list of the user's collection or browsing history, chosen by the "title" argument: "收藏记录"
 * requests collection data, and any other title requests history. BasePullRefreshRecyclerFragment
 * drives paging through onLoadingPage; each call asks CollectionModel for the zero-based page,
 * observes its LiveData for a single emission and hands the resulting list to onLoadingCompleted.
 * Tapping a row opens GameDetailActivity with that item's mpName.
 */
package com.zalterix.miniprogrambox.view;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.adapter.CollectionListAdapter;
import com.zalterix.miniprogrambox.adapter.item.GameListItem;
import com.zalterix.miniprogrambox.base.BasePullRefreshRecyclerFragment;
import com.zalterix.miniprogrambox.model.UserFocusBean;
import com.zalterix.miniprogrambox.utils.model.CollectionModel;
import com.wx.lib_opensouce.v7.encapsulation.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

public class MyCollectionFragment extends BasePullRefreshRecyclerFragment<CollectionListAdapter, UserFocusBean.FocusInfoBean> {

    private CollectionListAdapter adapter;
    private CollectionModel baseModel;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments holding "title" are required here; MyColletionAndHisActivity supplies them,
        // and later code calls equals on title.
        title = getArguments().getString("title");
    }

    @Override
    protected void initComponentsData(Bundle savedInstanceState) {
        super.initComponentsData(savedInstanceState);
        adapter = new CollectionListAdapter();
        adapter.registerViewType(new GameListItem(title));
        setAdapter(adapter);
        // Scoped to this fragment, so the same CollectionModel instance survives configuration
        // changes.
        baseModel = ViewModelProviders.of(this).get(CollectionModel.class);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // Goes through the field by way of MyCollectionFragment.this, because the
                // parameter named adapter hides it.
                intent.putExtra("name", MyCollectionFragment.this.adapter.getItem(position).getMpName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadingPage(int page, int limit, final boolean isRefresh) {
        // The base class counts pages from 1 and the model from 0, so page 1 is requested as 0.
        if (title.equals("收藏记录")) baseModel.getData(page - 1);
        else baseModel.getHisData(page - 1);
        Log.e("isRefresh","isRefresh"+isRefresh+page);
        final LiveData<UserFocusBean> liveData = baseModel.getLiveObservableData();
        liveData.observe(this, new Observer<UserFocusBean>() {
            @Override
            public void onChanged(@Nullable UserFocusBean model) {
                // Each request has a LiveData of its own: once its page is in, this lets go of it.
                liveData.removeObserver(this);
                // A sign of 1 with a list that fits the title sets the matching empty view first,
                // so a blank page shows the right message and image.
                if (model.getSign() == 1) {
                    if (model.getFocusInfo() != null && title.equals("收藏记录")) {
                        setEmptyView("暂无收藏记录", R.drawable.no_focus_img);
                        onLoadingCompleted(model.getFocusInfo(), isRefresh);
                    } else if (model.getHistoryInfo() != null && title.equals("浏览历史")) {
                        setEmptyView("暂无浏览记录", R.drawable.no_history_img);
                        onLoadingCompleted(model.getHistoryInfo(), isRefresh);
                    } else {
                        onLoadingCompleted(new ArrayList<UserFocusBean.FocusInfoBean>(), isRefresh);
                    }
                } else {
                    // A sign other than 1 is handled like an empty page.
                    onLoadingCompleted(new ArrayList<UserFocusBean.FocusInfoBean>(), isRefresh);
                }

            }
        });
    }

}
