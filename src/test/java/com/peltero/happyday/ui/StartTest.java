/*
 * Checks first-launch consent, the licence and privacy pages, where the splash goes next, and the
 * agreement box on the login screen, all under Robolectric. nextStarted waits for the splash's
 * next screen, whose timer fires off the main thread, while consentDialog finds the consent dialog
 * by its fragment tag. Several tests call LibraryInit.init again after changing settings, so that
 * what the app stored is read back as a new process would. getNextStartedActivity takes each
 * started intent off the queue, so every check sees only the start that came after the one before
 * it.
 */
package com.peltero.happyday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltero.happyday.R;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;
import com.peltero.library.ui.activity.PrivacyActivity;
import com.peltero.library.ui.dialog.PrivacyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Consent, the licence and privacy pages, splash routing, and the login screen's agreement box. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the main looper until the splash has started its next screen (its timer runs on Rx's own thread). */
    static Intent nextStarted() throws InterruptedException {
        // Sixty rounds of 50 ms give the splash about three seconds; if nothing starts by then the
        // method returns null and the caller's next dereference fails.
        for (int i = 0; i < 60; i++) {
            // Runs the main-thread tasks the background timer has posted, such as the splash
            // starting its next screen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Idling does not move real time forward, so the sleep gives the timer's own thread
            // time to fire.
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Returns null when the splash showed no consent dialog, which is how the second start proves
     * the dialog was skipped.
     */
    private static PrivacyDialogFragment consentDialog(FragmentActivity activity) {
        return (PrivacyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensLoginAndSecondStartSkipsDialog() throws Exception {
        // setup() takes the splash through create, start and resume, so the dialog already has a
        // view when requireView is called.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        PrivacyDialogFragment dialog = consentDialog(splash);
        assertNotNull(dialog);
        View view = dialog.requireView();
        assertEquals("同意", ((TextView) view.findViewById(com.peltero.library.R.id.btn_right)).getText().toString());

        // btn_right is the agree button, as the text check above shows.
        view.findViewById(com.peltero.library.R.id.btn_right).performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("needOpenMain", false));
        assertTrue(splash.isFinishing());

        // a new process reads the stored choice back
        LibraryInit.getInstance().init(RuntimeEnvironment.getApplication());
        // After agreeing, the re-read setting must report that the user agreement was answered.
        assertTrue(LibraryInit.getInstance().getAppSetting().userAgreementInited());
        ActivitySplash second = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // With consent stored, the second splash shows no dialog but still starts a next screen.
        assertNull(consentDialog(second));
        assertNotNull(nextStarted());
    }

    @Test
    public void refusingConsentClosesTheAppAndStoresNothing() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // btn_cancel is the refuse button; it finishes the splash.
        consentDialog(splash).requireView().findViewById(com.peltero.library.R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        LibraryInit.getInstance().init(RuntimeEnvironment.getApplication());
        // After refusing, the re-read setting must still report that no agreement was given.
        assertFalse(LibraryInit.getInstance().getAppSetting().userAgreementInited());
    }

    @Test
    public void consentLinksOpenTheLicenceAndPrivacyPages() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        TextView content = consentDialog(splash).requireView().findViewById(com.peltero.library.R.id.content);
        // The loop below expects span 0 to open uiType 0, the licence, and span 1 to open uiType
        // 1, the privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int uiType = 0; uiType < 2; uiType++) {
            links[uiType].onClick(content);
            // Each click starts its own PrivacyActivity, and each pass takes that intent off the
            // queue.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(uiType, next.getIntExtra("uiType", -1));
        }
    }

    @Test
    public void licenceAndPrivacyPagesShowTheirTitlesAndTexts() {
        // The titles and text views are indexed by uiType: 0 is the licence page and 1 is the
        // privacy page.
        String[] titles = {"用户许可授权协议", "用户隐私政策"};
        int[] texts = {com.peltero.library.R.id.tv_agreement, com.peltero.library.R.id.tv_privacy};
        for (int uiType = 0; uiType < 2; uiType++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("uiType", uiType);
            Activity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            TextView title = page.findViewById(com.peltero.library.R.id.llloginsdk_nav_title);
            assertEquals(titles[uiType], title.getText().toString());
            TextView text = page.findViewById(texts[uiType]);
            // More than 500 characters shows the full text loaded, not an empty or short
            // placeholder.
            assertTrue(text.getText().length() > 500);
        }
        // Without a uiType extra the page is expected to show the licence, and its text must
        // contain the app's name.
        Activity licence = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        String appName = licence.getString(com.peltero.library.R.string.app_name);
        assertTrue(((TextView) licence.findViewById(com.peltero.library.R.id.tv_agreement)).getText().toString().contains(appName));
    }

    @Test
    public void splashWithStoredTokenOpensMain() throws Exception {
        UserInfo user = new UserInfo();
        user.token = "t1";
        // Consent and a user with token "t1" are stored before init re-reads them, so the splash
        // should skip both the dialog and the login screen.
        LibraryInit.getInstance().getAppSetting().setUserAgreement(true);
        LibraryInit.getInstance().getAppSetting().setUserInfo(user);
        LibraryInit.getInstance().init(RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(ActivitySplash.class).setup();
        assertEquals(ActivityMain.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginWithUncheckedBoxShakesThenShowsNoteAndCheckingHidesIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View note = login.findViewById(R.id.tv_note);
        TextView box = login.findViewById(R.id.box_xieyi);
        assertEquals(View.GONE, note.getVisibility());

        // With the box unchecked, the login button only starts an animation on the box.
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(box.getAnimation());
        // The note appears after a delay, so two seconds of main-looper time are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, note.getVisibility());

        // Clicking the box checks it, and checking it hides the note again.
        box.performClick();
        assertEquals(View.GONE, note.getVisibility());
    }
}
