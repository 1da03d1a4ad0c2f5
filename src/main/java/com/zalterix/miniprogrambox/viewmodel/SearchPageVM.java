/*
 * Runs the search page. An editor action on the search field hides the keyboard, stores the
 * trimmed text in searchContent and calls netDataRequest, which queries searchMP and hands the
 * results to the view's adapter. Emptying the field clears the adapter. searchContent is the only
 * state passed from the listener to the request, so it is set just before netDataRequest runs.
 */
package com.zalterix.miniprogrambox.viewmodel;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.databinding.FragmentSearchPageBinding;
import com.zalterix.miniprogrambox.interf.SearchPageInterf;
import com.zalterix.miniprogrambox.model.GameSearchBean;
import com.zalterix.miniprogrambox.utils.ThreadPoolTools;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchPageVM implements SearchPageInterf.ViewModel {

    private SearchPageInterf.MainView mMainView;
    private FragmentSearchPageBinding mBinding;
    /**
     * The last submitted query, trimmed; it stays null until the first search action.
     */
    private String searchContent;

    public SearchPageVM(SearchPageInterf.MainView mMainView, FragmentSearchPageBinding mBinding) {
        this.mMainView = mMainView;
        this.mBinding = mBinding;
        initClicks();
    }

    @Override
    public void netDataRequest() {
        // The search runs on the ThreadPoolTools executor; replies are handled on the main thread
        // and bound to the main activity's lifecycle.
        MiniBoxApplication.create(mMainView.getContext()).getMiniBoxNetwork().searchMP(searchContent)
                .compose(mMainView.getMainActivity().<GameSearchBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameSearchBean>() {
                    @Override
                    public void call(GameSearchBean gameSearchBean) {
                        // Here sign is compared as the int 1. A non-empty list replaces the
                        // adapter data. A successful reply with a null or empty list only shows a
                        // toast and keeps the previous results. A failed reply clears the adapter
                        // and shows the server message.
                        if (gameSearchBean.getSign() == 1) {
                            if (gameSearchBean.getProgramSearchInfo() == null || gameSearchBean.getProgramSearchInfo().size() == 0) {
                                Toast.makeText(mMainView.getContext(), "暂未搜索到相关信息", Toast.LENGTH_SHORT).show();
                            } else {
                                mMainView.getAdapter().setData(gameSearchBean.getProgramSearchInfo());
                            }
                        } else {
                            mMainView.getAdapter().setData(null);
                            Toast.makeText(mMainView.getContext(), gameSearchBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(mMainView.getContext(), "网络不通畅，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void initClicks() {
        mBinding.searchPageSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty field clears the list here; text made only of spaces counts
                // as non-empty, unlike the trimmed check in the editor action.
                if (TextUtils.isEmpty(s.toString())) {
                    mMainView.getAdapter().setData(null);
                }
            }
        });
        mBinding.searchPageSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 先隐藏键盘
                InputMethodManager imm = (InputMethodManager) mMainView.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden on every editor action, before any text check.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mBinding.getRoot()
                                    .getWindowToken(),
                            0);
                }
                // Blank or whitespace-only text clears the list without sending a request.
                if (TextUtils.isEmpty((mBinding.searchPageSearchEt.getText()).toString().trim())) {
                    mMainView.getAdapter().setData(null);
                    return false;
                }
                // Only the search action submits; other actions just hide the keyboard. Returning
                // false leaves the event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = (mBinding.searchPageSearchEt.getText()).toString().trim();
                    netDataRequest();
                }
                return false;
            }
        });
    }

    /**
     * Nothing is held here to release; the search subscription ends through the activity lifecycle
     * binding.
     */
    @Override
    public void destory() {

    }
}
