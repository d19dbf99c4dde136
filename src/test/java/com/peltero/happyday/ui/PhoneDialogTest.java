/*
 * Drives PhoneDialog, tagged "PhoneLoginDialog", in each of its roles against the server from
 * TestSupport: login from LoginActivity, binding a phone from home, and changing the bound phone.
 * It also covers logging in again after the server rejects a token. The helpers share one flow:
 * dialog() idles and finds the fragment's view, getCode() asks for a code and waits for the
 * countdown, and submit() ticks the agreement and sends the code the server last issued. Results
 * are checked through AppSetting, the activities started and serverUser(), which reads the account
 * back by logging in with the phone.
 */
package com.peltero.happyday.ui;

import static com.peltero.happyday.TestSupport.idleUntil;
import static com.peltero.happyday.TestSupport.newMobile;
import static com.peltero.happyday.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.peltero.happyday.R;
import com.peltero.happyday.TestSupport;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Phone login, binding a phone, changing the bound phone, and relogin after a rejected token. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDialogTest {

    /**
     * The settings that the dialog writes the phone and token into.
     */
    private static AppSetting setting() {
        return LibraryInit.getInstance().getAppSetting();
    }

    /** The phone dialog's view, once the activity has shown it. */
    private static View dialog(FragmentActivity activity) {
        // Idling first lets a pending show or dismiss commit, so the lookup sees the current
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("PhoneLoginDialog");
        // Null once the dialog is gone; tests poll this to wait for it to close.
        return dialog == null ? null : dialog.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the number (unless the field is locked), asks for a code and waits for the countdown. */
    private static void getCode(View root, String mobile) {
        TextView phone = root.findViewById(R.id.edt_phone);
        // In change-phone mode the field is disabled and shows a masked number, so nothing is
        // typed; this is why a null mobile is allowed.
        if (phone.isEnabled()) {
            phone.setText(mobile);
        }
        root.findViewById(R.id.tv_get_verify).performClick();
        // The button label ends with the seconds suffix only once the server has accepted the
        // request and the countdown has started.
        idleUntil(() -> text(root, R.id.tv_get_verify).endsWith("秒"));
    }

    /**
     * Ticks the agreement box each time, so a rejection comes from the number or code rather than
     * from the box.
     */
    private static void submit(View root, String code) {
        ((CheckBox) root.findViewById(R.id.box_xieyi)).setChecked(true);
        ((TextView) root.findViewById(R.id.edt_verify_code)).setText(code);
        root.findViewById(R.id.btn_login).performClick();
    }

    /** The user the server holds for this mobile, read by logging in with it. */
    private static UserInfo serverUser(String mobile) {
        // A code must be requested before logging in, and lastCode reads the one the server just
        // issued.
        ApiUtil.getApiInfo().send_mobile_code(mobile).blockingFirst();
        // This login is a real new session. rejectedTokenOpensLoginAndLoggingInReturnsToMain
        // relies on that to end the app's session.
        return ApiUtil.getApiInfo().loginByPhone("2", mobile, server().lastCode(mobile)).blockingFirst().data;
    }

    private static Intent nextStarted() {
        // Each call takes the next started intent off the application's queue, so calling it twice
        // skips one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void phoneLoginFromLoginScreenOpensMain() {
        server();
        // needOpenMain true asks the login screen to start ActivityMain once the login succeeds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("needOpenMain", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.img_phone).performClick();
        View root = dialog(login);
        assertEquals("手机号登录", text(root, R.id.tv_title));
        assertEquals("登录", text(root, R.id.btn_login));

        String mobile = newMobile();
        getCode(root, mobile);
        submit(root, server().lastCode(mobile));
        // The login screen finishing marks the end of the login.
        idleUntil(login::isFinishing);

        assertEquals(ActivityMain.class.getName(), nextStarted().getComponent().getClassName());
        // The dialog has gone along with the screen.
        assertNull(dialog(login));
        assertEquals(mobile, setting().getPhone());
        assertTrue(setting().hasToken());
    }

    @Test
    public void phoneLoginChecksBoxNumberAndCodeAndShowsServerMessage() {
        // Starting the server first, though no request is made until a code is asked for.
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.img_phone).performClick();
        View root = dialog(login);
        View note = root.findViewById(R.id.tv_note);

        root.findViewById(R.id.btn_login).performClick();
        // Clicking without the box ticked shows the note. Two seconds of idling lets any toast or
        // delayed step run, so the null toast check is meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, note.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        ((TextView) root.findViewById(R.id.edt_phone)).setText("12345678901");
        root.findViewById(R.id.tv_get_verify).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Resetting makes sure the next assertion sees a new toast, not the one just shown.
        ShadowToast.reset();
        submit(root, "1234");
        // With the box ticked by submit, the note hides and the number check fires again.
        assertEquals(View.GONE, note.getVisibility());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String mobile = newMobile();
        getCode(root, mobile);
        // A valid number with a countdown running, but an empty code.
        submit(root, "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Prefixing the real code makes it wrong, so the error comes from the server and arrives
        // asynchronously.
        submit(root, "x" + server().lastCode(mobile));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A rejected code leaves the screen open and stores no token.
        assertFalse(setting().hasToken());
    }

    /** The three phone dialogs share this layout and style; measured with real text widths. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void phoneDialogTakesTheScreensWidthSoItsTextsAndAgreementShow() {
        // NATIVE graphics and the 360x640 dp qualifier give real text measurement on a narrow
        // phone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.img_phone).performClick();
        View root = dialog(login);
        // The dialog's window is as wide as the activity's.
        assertEquals(login.getWindow().getDecorView().getWidth(), root.getRootView().getWidth());
        assertEquals(1, ((TextView) root.findViewById(R.id.tv_title)).getLineCount());
        TextView phone = root.findViewById(R.id.edt_phone);
        // The hint fits between the field's total paddings, so it is not cut off.
        assertTrue(phone.getPaint().measureText(phone.getHint().toString())
                <= phone.getWidth() - phone.getTotalPaddingLeft() - phone.getTotalPaddingRight());
        assertEquals(1, ((TextView) root.findViewById(R.id.tv_get_verify)).getLineCount());
        CheckBox box = root.findViewById(R.id.box_xieyi);
        assertEquals(1, box.getLineCount());
        // The checkbox is at least as tall as its tick drawable, so the box is not clipped.
        assertTrue(box.getHeight() >= box.getButtonDrawable().getIntrinsicHeight());
        assertEquals(1, ((TextView) root.findViewById(R.id.tv_yhxy)).getLineCount());
    }

    @Test
    public void homeButtonOfUserWithoutPhoneOpensBindingAndBinds() {
        server();
        // A unique union id from a fresh mobile, so each run makes a new account with no phone.
        String unionid = "u" + newMobile();
        // Logging in by WeChat union id gives a user without a phone.
        UserInfo user = ApiUtil.getApiInfo().loginByWxUnionId("1", "o" + unionid, unionid).blockingFirst().data;
        // Consent is stored as given, and the user is set before ActivityMain starts.
        setting().setUserAgreement(true);
        setting().setUserInfo(user);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();

        main.findViewById(R.id.img_user).performClick();
        View root = dialog(main);
        assertEquals("绑定手机号", text(root, R.id.tv_title));
        assertEquals("绑定", text(root, R.id.btn_login));
        // The avatar click opened the dialog without navigating to the user page.
        assertEquals(R.id.navigation_home, Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId());

        String mobile = newMobile();
        getCode(root, mobile);
        submit(root, server().lastCode(mobile));
        // Binding closes the dialog.
        idleUntil(() -> dialog(main) == null);

        assertEquals(mobile, setting().getPhone());
        // The stored user no longer needs the binding prompt.
        assertFalse(setting().showBindingPhone());
        // The new phone now logs into the same account, not a new one.
        assertEquals(user.user_code, serverUser(mobile).user_code);
    }

    @Test
    public void changePhoneVerifiesOldNumberThenBindsNewOne() {
        UserInfo user = TestSupport.login();
        String old = user.mobile;
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();

        // Mode 3 is the change-phone dialog, judging by the title checked next.
        PhoneDialog.show(main, 3);
        View root = dialog(main);
        assertEquals("更换手机号", text(root, R.id.tv_title));
        assertEquals("原手机号", text(root, R.id.tv_phone));
        assertEquals("下一步", text(root, R.id.btn_login));
        // The field shows the number masked. For 13812345678 it reads 138****5678: the first 3
        // digits, four stars, then the digits from index 7.
        assertEquals(old.substring(0, 3) + "****" + old.substring(7), text(root, R.id.edt_phone));
        assertFalse(root.findViewById(R.id.edt_phone).isEnabled());

        // The field is locked, so the code goes to the old number.
        getCode(root, null);
        submit(root, server().lastCode(old));
        // Verifying the old number turns the same dialog into the step for the new number.
        idleUntil(() -> "新手机号".equals(text(root, R.id.tv_phone)));
        assertEquals("绑定", text(root, R.id.btn_login));
        // The countdown is reset and the field cleared and unlocked for the new number.
        assertEquals("获取验证码", text(root, R.id.tv_get_verify));
        assertEquals("", text(root, R.id.edt_phone));
        assertTrue(root.findViewById(R.id.edt_phone).isEnabled());

        String mobile = newMobile();
        getCode(root, mobile);
        submit(root, server().lastCode(mobile));
        idleUntil(() -> dialog(main) == null);

        assertEquals(mobile, setting().getPhone());
        // The new phone logs into the same account.
        assertEquals(user.user_code, serverUser(mobile).user_code);
    }

    @Test
    public void rejectedTokenOpensLoginAndLoggingInReturnsToMain() {
        UserInfo user = TestSupport.login();
        // Logging in with this phone again gives the server a new session, so the app's stored
        // token is rejected.
        serverUser(user.mobile); // a login elsewhere ends this session
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();

        Intent[] started = new Intent[1];
        // Because nextStarted consumes each intent, the first non-null one is kept in started[0]
        // and the poll stops there.
        idleUntil(() -> started[0] != null || (started[0] = nextStarted()) != null);
        Intent relogin = started[0];
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so the assertion passes only if the extra was set
        // to false.
        assertFalse(relogin.getBooleanExtra("needOpenMain", true));
        assertFalse(setting().hasToken());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, relogin).setup().get();
        login.findViewById(R.id.img_phone).performClick();
        View root = dialog(login);
        getCode(root, user.mobile);
        submit(root, server().lastCode(user.mobile));
        idleUntil(login::isFinishing);

        // With needOpenMain false, logging in starts nothing and just returns to the main screen
        // that was already open.
        assertNull(nextStarted());
        assertFalse(main.isFinishing());
        assertTrue(setting().hasToken());
        // A new login means a new token.
        assertNotEquals(user.token, setting().getToken());
    }

    /** A recreated screen keeps the dialog's kind, and a reply that comes after the dialog closed touches nothing. */
    @Test
    public void dialogKeepsItsKindWhenRecreatedAndIgnoresARequestAnsweredAfterClosing() throws Exception {
        TestSupport.login();
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        PhoneDialog.show(controller.get(), 3);
        // Lets the dialog commit before recreating, so it is part of the saved fragment state.
        dialog(controller.get());
        controller.recreate();
        ActivityMain main = controller.get();
        // The dialog is looked up in the new activity instance.
        View root = dialog(main);
        assertEquals("更换手机号", text(root, R.id.tv_title));
        assertEquals("下一步", text(root, R.id.btn_login));

        // Asks for a code, then closes the dialog before the server can answer.
        TestSupport.assertLeavingBeforeTheReplyIsSafe(() -> {
            root.findViewById(R.id.tv_get_verify).performClick();
            root.findViewById(R.id.btn_close).performClick();
            // Runs the close at once, so the reply can only arrive after the dialog is gone.
            main.getSupportFragmentManager().executePendingTransactions();
            assertNull(dialog(main));
        });
    }
}
