/*
 * Exercises the phone-binding screen that follows WeChat login: input checks with their toasts,
 * binding with an SMS code, and skipping. Each test first stores an openId and nickname in the
 * "miniBox" preferences the way the WeChat entry screen would, then starts the activity. A
 * finished activity is taken as a completed login, after which the stored userId and nickname are
 * checked and, when binding, the upload of records saved before login.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.model.UserFocusBean;
import com.zalterix.miniprogrambox.utils.MiniBoxDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXBindPhoneActivityTest {

    @Test
    public void badInputGetsItsMessages() throws Exception {
        WXBindPhoneActivity bind = open("obad0001", "微信甲");
        View save = bind.findViewById(R.id.save_and_login);
        // Saving with an empty phone field gives the first message.
        save.performClick();
        AppHost.idle(200);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.phone_number)).setText("139");
        bind.findViewById(R.id.send_code).performClick();
        AppHost.idle(200);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        AppHost.idle(900);
        save.performClick();
        AppHost.idle(200);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.phone_number)).setText("13911113001");
        AppHost.idle(900);
        save.performClick();
        AppHost.idle(200);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void bindsPhoneLogsInAndUploadsLocalRecords() throws Exception {
        // A record stored locally before login, which must reach the backend under the new user.
        MiniBoxDataHelper.getInstance(RuntimeEnvironment.getApplication()).insert("0", "成语接龙大师", 1530000200);
        WXBindPhoneActivity bind = open("obind0001", "微信乙");
        String phone = "13911113002";
        ((EditText) bind.findViewById(R.id.phone_number)).setText(phone);
        TextView send = bind.findViewById(R.id.send_code);
        send.performClick();
        // Reads the code the backend issued for this phone and types it in, as a user would from
        // the SMS.
        String code = AppHost.waitFor(() -> AppHost.backend().lastSmsCode(phone), 5000);
        // After sending, the button counts down to a resend.
        assertTrue(send.getText().toString().endsWith("秒后重发"));
        ((EditText) bind.findViewById(R.id.code)).setText(code);
        bind.findViewById(R.id.save_and_login).performClick();
        // The activity finishing marks the bind and login as done.
        AppHost.waitFor(bind::isFinishing, 5000);

        SharedPreferences prefs = bind.mySharedPreferences;
        String userId = prefs.getString("userId", "");
        assertEquals("微信乙", prefs.getString("nickName", ""));
        assertFalse(userId.isEmpty());
        // Polls the user's focus list until the record inserted before login appears;
        // toBlocking().first() waits for the network call to return.
        AppHost.waitFor(() -> {
            for (UserFocusBean.FocusInfoBean item : MiniBoxApplication.getInstance().getMiniBoxNetwork()
                    .getUserFocusInfo(userId, "0").toBlocking().first().getFocusInfo()) {
                if (item.getMpName().equals("成语接龙大师")) {
                    return true;
                }
            }
            return false;
        }, 5000);
    }

    @Test
    public void skipLogsInWithoutPhone() throws Exception {
        WXBindPhoneActivity bind = open("oskip0001", "微信丙");
        // Skipping still logs in, storing a userId and the WeChat nickname with no phone.
        bind.findViewById(R.id.jump_bind_phone).performClick();
        AppHost.waitFor(bind::isFinishing, 5000);
        assertEquals("微信丙", bind.mySharedPreferences.getString("nickName", ""));
        assertFalse(bind.mySharedPreferences.getString("userId", "").isEmpty());
    }

    /** Opens the screen the way WXEntryActivity does, after it stored WeChat's openid and nickname. */
    private static WXBindPhoneActivity open(String openId, String nickName) throws Exception {
        // commit writes synchronously, so the values are stored before the activity starts and
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("miniBox", Context.MODE_PRIVATE).edit()
                .putString("openId", openId).putString("nickName", nickName).commit();
        return AppHost.start(WXBindPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXBindPhoneActivity.class));
    }
}
