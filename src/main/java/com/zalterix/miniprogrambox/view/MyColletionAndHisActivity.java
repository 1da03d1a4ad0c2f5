/*
 * Host for MyCollectionFragment. It reads "title" from the intent, shows it in the header and
 * passes it to the fragment as an argument that selects collection or history. When the user comes
 * back to the screen, onRestart schedules a refresh of the fragment 900 ms later, and onDestroy
 * drops any refresh still waiting.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseActivity;
import com.zalterix.miniprogrambox.databinding.ActivityMyColletionAndHisBinding;
import com.zalterix.miniprogrambox.interf.MyCollAndHisInterf;

public class MyColletionAndHisActivity extends BaseActivity implements MyCollAndHisInterf.MainView {

    private ActivityMyColletionAndHisBinding binding;
    private String title;
    private MyCollectionFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra, title is null and the fragment's equals calls on it fail.
        title = getIntent().getStringExtra("title");
        initDataBinding();
        initView();
    }

    @Override
    public void initDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_colletion_and_his);
    }

    @Override
    public void initView() {
        binding.tvTitle.setText(title);
        fragment = new MyCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        // A new fragment is created on each onCreate and replaces whatever occupies R.id.ln_page.
        getSupportFragmentManager().beginTransaction().replace(R.id.ln_page, fragment).commit();
    }

    private Handler handler = new Handler();

    @Override
    protected void onRestart() {

        // Runs the refresh 900 ms after the screen comes back, on the main thread through this
        // handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.onRefresh();
            }
        }, 900);

        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // A refresh still waiting would reach a fragment that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public MyColletionAndHisActivity getActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }
}
