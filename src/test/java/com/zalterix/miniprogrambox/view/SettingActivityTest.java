/*
 * Robolectric tests of the settings screen, whose logout button is shown only when a user is
 * stored in the "miniBox" shared preferences. Logged out, the screen shows the version, hides
 * logout, and the protocol entry opens an ACTION_VIEW intent. Logged in, logout asks for
 * confirmation, and confirming writes empty strings over the four login keys and finishes the
 * screen.
 */
package com.zalterix.miniprogrambox.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void loggedOutShowsVersionAndOpensProtocol() throws Exception {
        SettingActivity settings = AppHost.start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());

        settings.findViewById(R.id.protocol).performClick();
        AppHost.idle(200);
        Intent view = shadowOf(settings).getNextStartedActivity();
        // The protocol is opened as a view intent for a web page, not inside the app.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy.example/MiniProgramBox/common/privacy.html", view.getDataString());
    }

    @Test
    public void logoutAsksAndClearsTheUser() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("miniBox", Context.MODE_PRIVATE);
        // The user is stored before the screen starts, so its create step already sees a logged-in
        // state.
        prefs.edit().putString("userId", "10001").putString("nickName", "小明").putString("icon", "http://x/a.png")
                .putString("openId", "o123").commit();
        SettingActivity settings = AppHost.start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout).getVisibility());

        settings.findViewById(R.id.logout).performClick();
        AppHost.idle(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(200);
        for (String key : new String[]{"userId", "nickName", "icon", "openId"}) {
            // The default of null means an empty string proves each key was overwritten with "",
            // not removed.
            assertEquals(key, "", prefs.getString(key, null));
        }
        // Confirming logout also closes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
