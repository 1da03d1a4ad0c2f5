package com.zalterix.miniprogrambox.view;

import android.app.Activity;
import android.widget.TextView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void countsDownIntoMainActivity() throws Exception {
        Activity splash = AppHost.launchApp();
        assertTrue(splash instanceof SplashActivity);
        assertEquals("当前版本号:   v1.0", ((TextView) splash.findViewById(R.id.app_current_version)).getText().toString());
        Activity main = AppHost.follow(splash, 10000);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }
}
