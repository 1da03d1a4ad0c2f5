/*
 * Robolectric tests of the My tab in MainActivity, once with no user stored and once with a user
 * written to the "miniBox" shared preferences. openMyTab launches the app through AppHost, takes
 * the intent the splash screen starts, builds MainActivity from it and selects the fourth tab.
 * Logged out, the login entries show, the second entry raises a login dialog instead of opening
 * anything, WeChat login gives a not-installed toast, and the third entry opens SettingActivity.
 * Logged in, a pause and resume make the header show the stored name, and both record entries open
 * MyColletionAndHisActivity with different titles.
 */
package com.zalterix.miniprogrambox.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {

    @Test
    public void loggedOutShowsLoginEntriesAndAsksToLogIn() throws Exception {
        MainActivity main = openMyTab().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ln_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_name).getVisibility());

        // Without a stored user this entry must raise the dialog and start no activity.
        main.findViewById(R.id.ln2).performClick();
        AppHost.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户未登录，请登录！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.wx_login).performClick();
        AppHost.idle(200);
        assertEquals("抱歉，该设备未安装微信。请安装后，再尝试登录。", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.ln3).performClick();
        AppHost.idle(200);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsUserOnResumeAndOpensRecords() throws Exception {
        ActivityController<MainActivity> controller = openMyTab();
        MainActivity main = controller.get();
        // What a login on another screen leaves behind.
        RuntimeEnvironment.getApplication().getSharedPreferences("miniBox", Context.MODE_PRIVATE).edit()
                .putString("userId", "10001").putString("nickName", "小明").putString("icon", "").commit();
        // The preferences are written after setup, so the header only shows the user once the tab
        // is resumed again.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.ln_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_head).getVisibility());
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        main.findViewById(R.id.ln1).performClick();
        AppHost.idle(200);
        // getNextStartedActivity takes the intent off the queue, so reading it after each click
        // keeps the two intents apart.
        Intent collection = shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.ln2).performClick();
        AppHost.idle(200);
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(MyColletionAndHisActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals("收藏记录", collection.getStringExtra("title"));
        assertEquals("浏览历史", history.getStringExtra("title"));
    }

    /** Starts the app, lets the splash hand over to the main screen and taps the My tab. */
    private static ActivityController<MainActivity> openMyTab() throws Exception {
        Activity splash = AppHost.launchApp();
        // Reusing the splash screen's own intent starts MainActivity exactly as the app would.
        Intent intent = AppHost.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 10000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TabLayout tabs = controller.get().findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        AppHost.idle(200);
        // Index 3 is the fourth tab.
        assertTrue(tabs.getTabAt(3).isSelected());
        return controller;
    }
}
