package com.zalterix.miniprogrambox.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of every activity: a lifecycle-aware AppCompat activity whose preferences, one file shared
 * by all activities, are open by the end of onCreate.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * The single preferences file behind mySharedPreferences in every activity.
     */
    private static final String PREFERENCES_NAME = "miniBox";

    public SharedPreferences mySharedPreferences;
    public SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mySharedPreferences = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }
}
