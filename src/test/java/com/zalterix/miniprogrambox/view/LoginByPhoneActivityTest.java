/*
 * Robolectric tests of phone login against the test backend. The first test checks the validation
 * toasts in order (phone, then password, then the unticked terms) and the link to registration.
 * The second covers a wrong password and a lost network, both leaving the screen open. The third
 * starts from the splash: follows and visits stored locally before login must reach the new
 * account, the My tab must show the nickname, and after logging out a second account must get none
 * of those records. register creates accounts through the app's own API client using the SMS code
 * the backend recorded.
 */
package com.zalterix.miniprogrambox.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.model.UserFocusBean;
import com.zalterix.miniprogrambox.network.api.MiniBoxNetApi;
import com.zalterix.miniprogrambox.utils.MiniBoxDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {

    @Test
    public void refusesEmptyFieldsAndUnagreedTermsAndOpensRegistration() throws Exception {
        LoginByPhoneActivity login = AppHost.start(LoginByPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class));
        View enter = login.findViewById(R.id.enter_box_btn);
        enter.performClick();
        // Each tap is followed by idle time so the toast is posted before it is read.
        AppHost.idle(200);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.phone_number)).setText("13911110001");
        // The test keeps more than a second between taps on the login button.
        AppHost.idle(1100);
        enter.performClick();
        AppHost.idle(200);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.deal).performClick();
        AppHost.idle(1100);
        // Tapping the terms switch leaves the "unagreed" mark visible, so the next tap must be
        // refused for that reason alone.
        assertEquals(View.VISIBLE, login.findViewById(R.id.deal_unsel).getVisibility());
        enter.performClick();
        AppHost.idle(200);
        assertEquals("请先同意协议后登录", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.show_register_page).performClick();
        AppHost.idle(200);
        assertEquals(RegisterAccountActivty.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoginShowsTheServersMessageOrTheNetworkToast() throws Exception {
        // The account exists with "secret1", so logging in with "secret2" gets the server's
        // wrong-password message as a toast.
        register("13911110002", "secret1");
        LoginByPhoneActivity login = AppHost.start(LoginByPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class));
        ((EditText) login.findViewById(R.id.phone_number)).setText("13911110002");
        ((EditText) login.findViewById(R.id.psw)).setText("secret2");
        login.findViewById(R.id.enter_box_btn).performClick();
        AppHost.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(login.isFinishing());

        AppHost.idle(1100);
        AppHost.offline();
        try {
            login.findViewById(R.id.enter_box_btn).performClick();
            AppHost.waitFor(() -> "网络不通畅，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertFalse(login.isFinishing());
        } finally {
            // In finally, so later steps and tests reach the backend even if the offline check
            // fails.
            AppHost.network(AppHost.backend().origin());
        }
    }

    @Test
    public void loginStoresUserUploadsLocalRecordsAndMyTabShowsIt() throws Exception {
        // Follow and visit made before login, as the detail screen keeps them.
        MiniBoxDataHelper.getInstance(RuntimeEnvironment.getApplication()).insert("0", "方块消消乐", 1530000000);
        MiniBoxDataHelper.getInstance(RuntimeEnvironment.getApplication()).insert("1", "星际跑酷", 1530000100);
        Activity splash = AppHost.launchApp();
        // The splash starts MainActivity; its intent is taken here and the activity is built
        // through a controller, so the test can pause and resume it.
        Intent intent = AppHost.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 10000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        ((View) ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).getCustomView().getParent()).performClick();
        LoginByPhoneActivity login = logInFromMyTab(controller, "13911110003");

        SharedPreferences prefs = login.mySharedPreferences;
        String userId = prefs.getString("userId", "");
        assertEquals("用户13911110003", prefs.getString("nickName", ""));
        assertTrue(prefs.getString("icon", "").startsWith("http"));
        MiniBoxNetApi api = AppHost.api();
        // The upload after login is asynchronous, so the focus list is polled until the followed
        // game appears.
        AppHost.waitFor(() -> names(api.getUserFocusInfo(userId, "0").toBlocking().first().getFocusInfo()).contains("方块消消乐"), 5000);
        assertTrue(names(api.getUserHistoryInfo(userId, "0").toBlocking().first().getHistoryInfo()).contains("星际跑酷"));
        assertEquals("用户13911110003", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        // A visit while logged in, then 设置 → 退出登录 and a second account logs in: it gets none of
        // the first one's records.
        MiniBoxDataHelper.getInstance(RuntimeEnvironment.getApplication()).insert("1", "弹弹球", 1530000200);
        AppHost.idle(1100);
        main.findViewById(R.id.ln3).performClick();
        // MainActivity is paused before settings is followed, as it would be when another activity
        // covers it.
        controller.pause();
        SettingActivity settings = AppHost.follow(main, 3000);
        settings.findViewById(R.id.logout).performClick();
        ((AlertDialog) AppHost.waitFor(ShadowDialog::getLatestDialog, 3000)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(settings::isFinishing, 3000);
        controller.resume();
        AppHost.idle(1100);
        String second = logInFromMyTab(controller, "13911110004").mySharedPreferences.getString("userId", "");
        AppHost.idle(1000);
        // names gives "" for an empty list, so both lists of the second account must be empty.
        assertEquals("", names(api.getUserHistoryInfo(second, "0").toBlocking().first().getHistoryInfo()));
        assertEquals("", names(api.getUserFocusInfo(second, "0").toBlocking().first().getFocusInfo()));
    }

    /** Registers the phone on the stand-in, then logs it in through 手机登录 on the shown My tab. */
    private static LoginByPhoneActivity logInFromMyTab(ActivityController<MainActivity> controller, String phone) throws Exception {
        register(phone, "secret1");
        controller.get().findViewById(R.id.mobile_login).performClick();
        // MainActivity is paused while the login screen is in front and resumed once login
        // finishes.
        controller.pause();
        LoginByPhoneActivity login = AppHost.follow(controller.get(), 3000);
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.psw)).setText("secret1");
        login.findViewById(R.id.enter_box_btn).performClick();
        // A successful login finishes the login screen.
        AppHost.waitFor(login::isFinishing, 5000);
        controller.resume();
        return login;
    }

    /** Makes an account on the stand-in through the app's own API client. */
    private static void register(String phone, String password) throws Exception {
        MiniBoxNetApi api = AppHost.api();
        api.sendSMS(phone).toBlocking().first();
        // The backend records the code it sent, which stands in for reading the SMS.
        String code = AppHost.backend().lastSmsCode(phone);
        // Registration counts as done only when the reply's sign is "1".
        assertEquals("1", api.reg(phone, "用户" + phone, password, code).toBlocking().first().getSign());
    }

    private static String names(List<UserFocusBean.FocusInfoBean> list) {
        StringBuilder names = new StringBuilder();
        for (UserFocusBean.FocusInfoBean item : list) {
            // Joins names with ";" and no leading separator: [A, B] gives "A;B", and an empty list
            // gives "".
            names.append(names.length() == 0 ? "" : ";").append(item.getMpName());
        }
        return names.toString();
    }
}
