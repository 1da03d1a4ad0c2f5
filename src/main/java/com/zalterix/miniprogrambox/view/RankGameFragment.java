/*
 * Shows a vertical list of game entries in a RecyclerView backed by GamePageAdapter. The host must
 * call setMainView before the view is created, because onCreateView reads its context. setRvData
 * works once setMainView has run, because the adapter is built there.
 */
package com.zalterix.miniprogrambox.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.adapter.GamePageAdapter;
import com.zalterix.miniprogrambox.base.BaseFragment;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.model.GameMPBean;

import java.util.List;

public class RankGameFragment extends BaseFragment {

    private RecyclerView rv;
    private GamePageAdapter adapter;

    private MainInterf.MainView mMainView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_view, container, false);
        rv = view.findViewById(R.id.rank_fragment_rv);
        // This throws NullPointerException if setMainView has not been called yet.
        rv.setLayoutManager(new LinearLayoutManager(mMainView.getContext(),LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        return view;
    }

    public void setMainView(MainInterf.MainView mMainView) {
        this.mMainView = mMainView;
        adapter = new GamePageAdapter(mMainView);
    }

    public void setRvData(List<GameMPBean.ProgramInfoBean> list) {
        // Replaces the list through the adapter; the list shows once onCreateView has set it on rv.
        adapter.setData(list);
    }
}
