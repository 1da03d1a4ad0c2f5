/*
 * Presents the search page as a data-bound layout whose RecyclerView is filled by a
 * SearchPageAdapter, with SearchPageVM driving it through this fragment as its view interface. The
 * host supplies a MainInterf.MainView via setMainView, and that object is the source of the
 * context and the host activity, and is passed to the adapter. It must be set before onCreateView,
 * which inflates the binding, builds the view model and then configures the list.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.adapter.SearchPageAdapter;
import com.zalterix.miniprogrambox.base.BaseFragment;
import com.zalterix.miniprogrambox.databinding.FragmentSearchPageBinding;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.interf.SearchPageInterf;
import com.zalterix.miniprogrambox.viewmodel.SearchPageVM;

public class SearchPageFragment extends BaseFragment implements SearchPageInterf.MainView {

    private SearchPageAdapter adapter;
    private SearchPageVM searchPageVM;
    private FragmentSearchPageBinding mBinding;
    private LayoutInflater inflater;
    private ViewGroup container;

    private MainInterf.MainView mMainView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These are stored for initDataBinding, which inflates without parameters.
        this.inflater = inflater;
        this.container = container;
        initDataBinding();
        initView();
        return mBinding.getRoot();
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
        // Answers from the host view rather than the fragment, so setMainView must have run first
        // or this throws NullPointerException.
        return mMainView.getContext();
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_page, container, false);
        searchPageVM = new SearchPageVM(this, mBinding);
    }

    @Override
    public void initView() {
        adapter = new SearchPageAdapter(mMainView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mMainView.getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mBinding.searchPageRv.setLayoutManager(layoutManager);
        mBinding.searchPageRv.setHasFixedSize(true);
        mBinding.searchPageRv.setNestedScrollingEnabled(false);
        mBinding.searchPageRv.setAdapter(adapter);
    }

    @Override
    public MainActivity getMainActivity() {
        return mMainView.getActivity();
    }

    @Override
    public SearchPageAdapter getAdapter() {
        return adapter;
    }
}
