/*
 * Feeds the WeChat entry activity login responses built with the SDK's own message channel, so
 * they arrive in the same intent form WeChat would send. A granted login with a usable code stores
 * the WeChat user in preferences and opens the phone-binding screen. A denied login, or a code
 * WeChat refuses, finishes the activity without starting anything.
 */
package com.zalterix.miniprogrambox.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.view.WXBindPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void grantedLoginStoresWeChatUserAndOpensBinding() throws Exception {
        WXEntryActivity entry = AppHost.start(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "code-ok"));
        Intent next = AppHost.waitFor(() -> shadowOf(entry).getNextStartedActivity(), 5000);
        assertEquals(WXBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        String openId = entry.mySharedPreferences.getString("openId", "");
        // The nickname is "微信用户" plus the last four characters of the openId, e.g. an openId
        // ending in 1234 gives "微信用户1234".
        assertTrue(openId.startsWith("o"));
        assertEquals("微信用户" + openId.substring(openId.length() - 4), entry.mySharedPreferences.getString("nickName", ""));
        assertTrue(entry.mySharedPreferences.getString("icon", "").startsWith("http"));
    }

    @Test
    public void deniedLoginJustCloses() throws Exception {
        // No code is passed, since a denied response carries none.
        WXEntryActivity entry = AppHost.start(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        AppHost.idle(500);
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        // The empty default only shows that no non-empty openId was stored; the test below checks
        // that the keys are absent.
        assertEquals("", entry.mySharedPreferences.getString("openId", ""));
    }

    @Test
    public void codeRefusedByWeChatStoresNothingAndCloses() throws Exception {
        // An empty code is one WeChat refuses, so no user data comes back.
        WXEntryActivity entry = AppHost.start(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, ""));
        AppHost.waitFor(entry::isFinishing, 5000);
        // A short extra pause, so a start issued just after finishing would still be captured.
        AppHost.idle(300);
        assertNull(shadowOf(entry).getNextStartedActivity());
        // contains checks that the keys were never written, not only that they are empty.
        assertFalse(entry.mySharedPreferences.contains("openId"));
        assertFalse(entry.mySharedPreferences.contains("nickName"));
    }

    /**
     * WeChat's answer to the login request: the SDK's own message channel builds the callback
     * intent (content, sdk version, package, checksum), with the SendAuth response and the token
     * WeChat adds.
     */
    private static Intent weChatAnswer(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Adds the token that marks the bundle as a message, alongside the response fields.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send starts the callback activity on the application context, so the intent is taken
        // from the application's shadow.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
