/*
 * Hosts the my-page screen by inflating its data-bound layout and handing the binding, with this
 * fragment as the view interface, to a MyPageVM that drives the content. Creation runs through
 * onCreateView, which caches the inflater and container, then calls initDataBinding and initView.
 * Each later onResume is forwarded to the view model.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.adapter.SearchPageAdapter;
import com.zalterix.miniprogrambox.base.BaseFragment;
import com.zalterix.miniprogrambox.databinding.FragmentMyPageBinding;
import com.zalterix.miniprogrambox.interf.MyPageInterf;
import com.zalterix.miniprogrambox.viewmodel.MyPageVM;

public class MyPageFragment extends BaseFragment implements MyPageInterf.MainView {

    private MyPageVM myPageVM;
    private FragmentMyPageBinding mBinding;
    private LayoutInflater inflater;
    private ViewGroup container;
    private SearchPageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These are cached in fields because initDataBinding takes no arguments yet needs both to
        // inflate, so they must be set before it runs.
        this.inflater = inflater;
        this.container = container;
        initDataBinding();
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model is created in onCreateView, which the fragment lifecycle runs before
        // onResume, so it is non-null here.
        myPageVM.onResume();

    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void initDataBinding() {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_page, container, false);
        myPageVM = new MyPageVM(this, mBinding);
    }

    @Override
    public void initView() {

    }


    @Override
    public MainActivity getMainActivity() {
        // This throws ClassCastException if the fragment is attached to any other activity type.
        return (MainActivity) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
