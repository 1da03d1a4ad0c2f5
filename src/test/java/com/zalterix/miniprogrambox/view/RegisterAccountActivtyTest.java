/*
 * Robolectric tests of the registration screen: the order of its form checks, the code-sending
 * countdown, and registration followed by the automatic login. checksRunInWrittenOrder fills the
 * form one field at a time and expects each register tap to report the first check still failing.
 * The other two tests open registration from LoginByPhoneActivity, so both screens are on the
 * stack, and use register to fill every field. One follows the success path to stored login data
 * and both screens finishing. The other cuts the network after the backend has taken the
 * registration, so the login that follows fails.
 */
package com.zalterix.miniprogrambox.view;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterAccountActivtyTest {

    @Test
    public void checksRunInWrittenOrder() throws Exception {
        RegisterAccountActivty reg = AppHost.start(RegisterAccountActivty.class, new Intent(RuntimeEnvironment.getApplication(), RegisterAccountActivty.class));
        // With no phone entered, sending a code is refused.
        reg.findViewById(R.id.send_code).performClick();
        AppHost.idle(200);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());

        // Each step fills in what the previous message asked for.
        Object[][] steps = {
                {0, "", "请填写手机号"},
                {R.id.phone_number, "1391111", "请填写正确的手机号"},
                {R.id.phone_number, "13911112001", "请填写验证码"},
                {R.id.code, "123456", "请填写密码"},
                {R.id.psw, "abc", "密码不能少于6位"},
                {R.id.psw, "secret1", "两次输入密码不一致"},
                {R.id.psw_confirm, "secret2", "两次输入密码不一致"},
                {R.id.psw_confirm, "secret1", "请填写昵称"}};
        for (Object[] step : steps) {
            // Zero is never a generated resource id, so it safely marks a tap with no typing.
            if ((int) step[0] != 0) {
                ((EditText) reg.findViewById((int) step[0])).setText((String) step[1]);
            }
            reg.findViewById(R.id.register_btn).performClick();
            AppHost.idle(200);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            AppHost.idle(900);
        }
        // The nickname is still empty, yet the agreement message appears, so the agreement check
        // runs before the nickname check and this tap turns agreement off.
        reg.findViewById(R.id.deal).performClick();
        reg.findViewById(R.id.register_btn).performClick();
        AppHost.idle(200);
        assertEquals("请先同意协议后注册", ShadowToast.getTextOfLatestToast());
    }

    /** Opens registration from the phone login screen, as the user does, and gives it back. */
    private static RegisterAccountActivty openFromLogin(LoginByPhoneActivity login) throws Exception {
        login.findViewById(R.id.show_register_page).performClick();
        // follow hands back the activity that the login screen started.
        return AppHost.follow(login, 3000);
    }

    /** Fills in the form for this phone with the code the stand-in sent it, and taps register. */
    private static void register(RegisterAccountActivty reg, String phone, String code) {
        ((EditText) reg.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) reg.findViewById(R.id.code)).setText(code);
        ((EditText) reg.findViewById(R.id.psw)).setText("secret1");
        ((EditText) reg.findViewById(R.id.psw_confirm)).setText("secret1");
        ((EditText) reg.findViewById(R.id.nickname)).setText("小红");
        reg.findViewById(R.id.register_btn).performClick();
    }

    @Test
    public void registersThenLogsInAndClosesBothScreens() throws Exception {
        LoginByPhoneActivity login = AppHost.start(LoginByPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class));
        RegisterAccountActivty reg = openFromLogin(login);
        String phone = "13911112002";
        ((EditText) reg.findViewById(R.id.phone_number)).setText(phone);
        TextView send = reg.findViewById(R.id.send_code);
        send.performClick();
        // The label leaves its initial text once the countdown starts, showing 60 and becoming
        // unclickable.
        AppHost.waitFor(() -> !send.getText().toString().equals("发送验证码"), 3000);
        assertEquals(reg.getString(R.string.send_code, 60), send.getText().toString());
        assertFalse(send.isClickable());
        // The code the backend generated is read from it, not from the screen.
        String code = AppHost.waitFor(() -> AppHost.backend().lastSmsCode(phone), 5000);
        AppHost.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 3000);
        AppHost.idle(1500);
        // After 1.5 more seconds the code is unchanged, and the label has dropped into the
        // fifties.
        assertEquals("the code is requested once", code, AppHost.backend().lastSmsCode(phone));
        assertTrue(send.getText().toString().startsWith("5"));

        register(reg, phone, code);
        // A successful registration logs in, stores the nickname and userId, and closes both this
        // screen and the login screen.
        AppHost.waitFor(reg::isFinishing, 5000);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals("小红", reg.mySharedPreferences.getString("nickName", ""));
        assertFalse(reg.mySharedPreferences.getString("userId", "").isEmpty());
    }

    @Test
    public void failedLoginAfterRegistrationShowsTheNetworkToast() throws Exception {
        LoginByPhoneActivity login = AppHost.start(LoginByPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class));
        RegisterAccountActivty reg = openFromLogin(login);
        String phone = "13911112003";
        // The code is requested through the API directly, so the countdown never starts on this
        // screen.
        AppHost.api().sendSMS(phone).toBlocking().first();
        register(reg, phone, AppHost.backend().lastSmsCode(phone));
        // The tap sends the registration; the network goes down once the stand-in has taken it
        // (its code is used), before the app, on the main thread, hears back and logs in.
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 5000;
        // Polling is capped at five seconds of wall time in case the code is never taken.
        while (AppHost.backend().lastSmsCode(phone) != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        AppHost.offline();
        try {
            AppHost.waitFor(() -> ShadowToast.showedToast("网络不通畅，请检查网络设置"), 5000);
            // Both toasts appear: registration succeeded, then the login failed, so no userId is
            // stored.
            assertTrue(ShadowToast.showedToast("注册成功"));
            assertTrue(reg.mySharedPreferences.getString("userId", "").isEmpty());
        } finally {
            // The network is restored even when an assertion fails, so later tests are not left
            // offline.
            AppHost.network(AppHost.backend().origin());
        }
    }
}
