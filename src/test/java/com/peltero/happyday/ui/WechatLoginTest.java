/*
 * Runs WeChat login from the button press to the main screen. A WeChatApp object built over
 * TestSupport.server() takes the request the SDK sends and starts WXEntryActivity with the reply.
 * installWechat must run before the press, because without a WeChat package the login stops with a
 * toast. After a successful login the stored unionid and openid let a second press log in at the
 * server without going through WeChat.
 */
package com.peltero.happyday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.calrotec.yqyl.wxapi.WXEntryActivity;
import com.peltero.happyday.R;
import com.peltero.happyday.TestSupport;
import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;
import com.peltero.stubs.wechat.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** WeChat login: the SDK's request goes to the WeChat stand-in, its reply to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WeChatApp wechat = new WeChatApp(TestSupport.server());

    /** Puts WeChat on the device: package com.tencent.mm, signed with the certificate the SDK checks for. */
    private void installWechat() throws Exception {
        // Reads the SDK's private expected signature by reflection so that the fake package passes
        // the SDK's signature check; if the field name changes, the lookup throws and the test
        // fails.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The login screen as the splash opens it, with the agreement box checked and the button pressed. */
    private LoginActivity pressLogin() {
        // needOpenMain=true matches the intent the splash sends, and the tests expect ActivityMain
        // to start after a successful login.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("needOpenMain", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The box starts unchecked, so this click checks it; without it the button would only
        // shake the box.
        login.findViewById(R.id.box_xieyi).performClick();
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** WeChat answers the request the SDK sent it; the system then starts the app's WXEntryActivity with the reply. */
    private WXEntryActivity wechatAnswers(int errCode) {
        // The SDK's request is the next started intent, and its package must be WeChat's before it
        // is answered.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // wechat.answer starts the reply intent, which the next line takes; building
        // WXEntryActivity from it with setup() delivers the reply with this errCode.
        wechat.answer(app, request, errCode);
        Intent reply = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
    }

    @Test
    public void wechatLoginStoresIdsAndOpensMainAndSecondLoginGoesStraightToServer() throws Exception {
        installWechat();
        LoginActivity login = pressLogin();
        WXEntryActivity entry = wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // The login screen finishes only after its server call completes, so the looper is run
        // until it does.
        TestSupport.idleUntil(login::isFinishing);
        assertTrue(entry.isFinishing());
        assertEquals(ActivityMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        UserInfo user = LibraryInit.getInstance().getAppSetting().getUserInfo();
        assertEquals("微信用户", user.nickname);
        assertNotNull(user.token);

        // a new process reads the stored ids back and logs in at the server without WeChat
        LibraryInit.getInstance().init(app);
        // The reloaded settings must still hold both ids, the condition for skipping WeChat on the
        // next press.
        AppSetting stored = LibraryInit.getInstance().getAppSetting();
        assertNotNull(stored.getUnionid());
        assertNotNull(stored.getOpenId());
        // No WeChat answer is given here: the stored ids alone must carry the login through.
        LoginActivity second = pressLogin();
        TestSupport.idleUntil(second::isFinishing);
        assertEquals(ActivityMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        UserInfo again = LibraryInit.getInstance().getAppSetting().getUserInfo();
        // Both logins belong to the same account, so user_code matches, but each login issues a
        // new token.
        assertEquals(user.user_code, again.user_code);
        assertNotEquals(user.token, again.token);
    }

    @Test
    public void withoutWechatOrWhenTheUserRefusesTheLoginStopsWithItsMessage() throws Exception {
        // WeChat is not installed yet, so the press shows the not-installed toast and starts
        // nothing.
        LoginActivity login = pressLogin();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        installWechat();
        int[] answers = {BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL};
        String[] messages = {"微信登录授权被拒绝，登录失败", "微信登录授权被取消，登录失败"};
        // The same login screen is reused, and each press sends a new request that WeChat refuses
        // or cancels.
        for (int i = 0; i < answers.length; i++) {
            login.findViewById(R.id.btn_login).performClick();
            WXEntryActivity entry = wechatAnswers(answers[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
        // After both failures the login screen stays open and no unionid has been stored.
        assertFalse(login.isFinishing());
        assertNull(LibraryInit.getInstance().getAppSetting().getUnionid());
    }
}
