/*
 * Drives ActivityMain's profile page and the pages reached from it, with a user logged in through
 * TestSupport and the server it runs. Each test opens home, then the avatar, and works on whatever
 * page the nav host shows: page() finds it, and click(), text() and type() act on views inside it.
 * Saving and wiping are checked in three places: the page's text, AppSetting reloaded from
 * storage, and serverUser(), which reads the account back by logging in with the phone again. The
 * change-password tests navigate straight to that page through the nav controller.
 */
package com.peltero.happyday.ui;

import static com.peltero.happyday.TestSupport.idleUntil;
import static com.peltero.happyday.TestSupport.login;
import static com.peltero.happyday.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.peltero.happyday.Gallery;
import com.peltero.happyday.R;
import com.peltero.happyday.TestSupport;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.Diary;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;
import com.peltero.library.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;


import io.realm.Realm;

/** The profile page and the pages it opens, and the change-password page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static void idle() {
        // 100 ms lets short posted work such as navigation and toasts run without waiting for
        // slower timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The page the nav host shows now. */
    private static View page(ActivityMain main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // The primary navigation fragment is the page now showing; requireView throws if it has no
        // view.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static void click(ActivityMain main, int id) {
        page(main).findViewById(id).performClick();
        // Idling after each click lets the navigation or toast it starts take place.
        idle();
    }

    private static String text(ActivityMain main, int id) {
        return ((TextView) page(main).findViewById(id)).getText().toString();
    }

    private static void type(ActivityMain main, int id, String value) {
        ((TextView) page(main).findViewById(id)).setText(value);
    }

    /** Home, then its avatar: the profile page. */
    private static ActivityMain openProfile() {
        // Idle before the avatar click so home has settled.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
        click(main, R.id.img_user);
        return main;
    }

    /** "确定" in the confirm dialog. */
    private static void confirm(ActivityMain main) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommonTextDialog");
        // The confirm button belongs to the library's resources, not the app's.
        dialog.requireView().findViewById(com.peltero.library.R.id.img_ok).performClick();
    }

    /** What the server stand-in holds for this phone now (logging in again, as the app would). */
    private static UserInfo serverUser(String mobile) {
        // Requests a code and logs in with it. This starts a new server session, so it is only
        // called where the app's token no longer matters.
        ApiUtil.getApiInfo().send_mobile_code(mobile).blockingFirst();
        return ApiUtil.getApiInfo().loginByPhone("2", mobile, server().lastCode(mobile)).blockingFirst().data;
    }

    private static void storeDiary() {
        // Diary id 1 alone is enough for the store to be non-empty before the wipe.
        Diary diary = new Diary();
        diary.diary_id = 1;
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(diary));
    }

    /** After the wipe: no diary, no user, the consent kept, also when read back from storage. */
    private static void assertWiped() {
        assertTrue(Realm.getDefaultInstance().where(Diary.class).findAll().isEmpty());
        // Re-initialising LibraryInit reads the settings back from storage, so what is checked is
        // what persisted, not what is in memory.
        LibraryInit.getInstance().init(RuntimeEnvironment.getApplication());
        assertNull(LibraryInit.getInstance().getAppSetting().getUserInfo());
        assertFalse(LibraryInit.getInstance().getAppSetting().hasToken());
        assertTrue(LibraryInit.getInstance().getAppSetting().userAgreementYes());
    }

    @Test
    public void profileShowsAvatarNicknameCodeAndPoints() {
        UserInfo user = login();
        ActivityMain main = openProfile();
        assertEquals(user.nickname, text(main, R.id.tv_name));
        assertEquals(user.mooda_code, text(main, R.id.tv_user_code));
        assertEquals(user.integral, text(main, R.id.tv_jifen));
        // The image view has a drawable, from a placeholder or the loaded image.
        assertNotNull(((ImageView) page(main).findViewById(R.id.img_user)).getDrawable());
        // a user with a phone is not asked to bind one
        assertEquals(View.GONE, page(main).findViewById(R.id.tv_phone).getVisibility());
    }

    @Test
    public void editProfileUploadsThePickedAvatarAndSavesNicknameAndCode() throws Exception {
        UserInfo user = login();
        ActivityMain main = openProfile();
        click(main, R.id.tv_edt);
        // The edit page opens filled with the stored nickname and code.
        assertEquals(user.nickname, text(main, R.id.name_content));
        assertEquals(user.mooda_code, text(main, R.id.code_content));

        // PictureSelector's gallery lists the device's one picture: tick it, then complete
        Gallery.serve(1);
        // PictureSelector drops a tap within 600 ms of clock start (it takes it for a double tap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, R.id.img_camara);
        Intent next = shadowOf(main).getNextStartedActivity();
        PictureSelectorSupporterActivity gallery = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, next).setup().get();
        RecyclerView grid = gallery.findViewById(com.luck.picture.lib.R.id.recycler);
        // Tile 0 is the camera, so the one served picture is child 1.
        idleUntil(() -> grid.getChildCount() == 2); // the camera tile, then the picture
        grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        idle();
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // Finishing the gallery hands the picked picture back to the edit page.
        idleUntil(gallery::isFinishing);

        type(main, R.id.name_content, "新昵称");
        type(main, R.id.code_content, "abc12345");
        // The top bar's right button saves, and the profile page shows again once upload and save
        // have finished.
        click(main, com.peltero.library.R.id.llloginsdk_nav_right);
        idleUntil(() -> page(main).findViewById(R.id.tv_name) != null);

        assertEquals("新昵称", text(main, R.id.tv_name));
        assertEquals("abc12345", text(main, R.id.tv_user_code));
        // Glide replaces the launcher-icon placeholder with the uploaded avatar
        ImageView avatar = page(main).findViewById(R.id.img_user);
        // Polls until the drawable was no longer created from the launcher icon, which means the
        // uploaded image has loaded.
        idleUntil(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
        UserInfo stored = LibraryInit.getInstance().getAppSetting().getUserInfo();
        UserInfo onServer = serverUser(user.mobile);
        assertEquals("新昵称", onServer.nickname);
        assertEquals("abc12345", onServer.mooda_code);
        // The stored user and the server hold the same avatar URL.
        assertEquals(onServer.avatar, stored.avatar);
        assertTrue(onServer.avatar.startsWith(server().getBaseUrl() + "/upload/"));
        // The URL is fetched over the network, and a non-empty body shows the upload was stored.
        try (InputStream in = new URL(onServer.avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void saveNeedsANicknameAndACodeOfSixOrMore() {
        UserInfo user = login();
        ActivityMain main = openProfile();
        click(main, R.id.tv_edt);
        type(main, R.id.name_content, "");
        click(main, com.peltero.library.R.id.llloginsdk_nav_right);
        // An empty nickname is refused before any other check.
        assertEquals("昵称为空", ShadowToast.getTextOfLatestToast());

        type(main, R.id.name_content, "新昵称");
        type(main, R.id.code_content, "12345");
        click(main, com.peltero.library.R.id.llloginsdk_nav_right);
        // A five-character code is refused, since six is the minimum.
        assertEquals("罐子编码长度不能小于6", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertEquals(user.nickname, serverUser(user.mobile).nickname);

        // with no user stored any more, the save goes to the server without a token and asks for a login
        LibraryInit.getInstance().getAppSetting().setUserInfo(null);
        // A six-character code passes the client checks, so the request is sent.
        type(main, R.id.code_content, "123456");
        click(main, com.peltero.library.R.id.llloginsdk_nav_right);
        Intent[] started = new Intent[1];
        // Same polling as in the phone tests: the first started intent is kept, because reading it
        // consumes it.
        idleUntil(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void logoutWipesLocalDataKeepsConsentAndClosesTheApp() {
        UserInfo user = login();
        storeDiary();
        ActivityMain main = openProfile();
        click(main, R.id.tv_loginout);
        confirm(main);
        // Confirming logout closes the app.
        idleUntil(main::isFinishing);
        assertWiped();
        // no server call: the account is still there
        assertEquals(user.user_code, serverUser(user.mobile).user_code);
    }

    @Test
    public void cancelAccountDropsTheUserOnTheServerThenWipes() {
        UserInfo user = login();
        storeDiary();
        ActivityMain main = openProfile();
        click(main, R.id.tv_zhuxiao);
        confirm(main);
        // While the server drops the account, a loading dialog is showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        idleUntil(main::isFinishing);
        assertWiped();
        // the same phone now makes a new account
        assertNotEquals(user.user_code, serverUser(user.mobile).user_code);
    }

    @Test
    public void qqServiceWithoutQqAsksToInstallIt() {
        login();
        ActivityMain main = openProfile();
        // no app on this device answers QQ's link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.tv_qq);
        assertEquals("请检查是否安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqListsTheQuestionsAndAnswers() {
        login();
        ActivityMain main = openProfile();
        click(main, R.id.tv_qa);
        // The title sits in the library's top bar.
        assertEquals("常见问题", text(main, com.peltero.library.R.id.llloginsdk_nav_title));
        RecyclerView list = page(main).findViewById(R.id.recycle);
        // The adapter has five entries; only the first is checked in detail.
        assertEquals(5, list.getAdapter().getItemCount());
        // The first row is laid out, so its view can be read by position.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Q:分享长篇日记，图片模糊怎么办？", ((TextView) first.findViewById(R.id.tv_q)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_a)).getText().toString().startsWith("A:点击分享后"));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        login();
        ActivityMain main = openProfile();
        click(main, R.id.tv_about);
        assertEquals("关于", text(main, com.peltero.library.R.id.llloginsdk_nav_title));
        // versionName comes from the package manager, so the assertion follows whatever the build
        // sets.
        String versionName = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertFalse(versionName.isEmpty());
        assertEquals("version " + versionName, text(main, R.id.tv_appversion));
    }

    @Test
    public void changePasswordIsAcceptedByTheServer() {
        login();
        ActivityMain main = openProfile();
        // Navigating directly to the change-password page, on top of the profile.
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_psd);
        idle();
        type(main, R.id.tv_psd_new, "abc123");
        type(main, R.id.tv_psd_new2, "abc123");
        click(main, R.id.btn_confirm);
        // The success toast arrives asynchronously, after the server reply.
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // After success the page pops back to the profile.
        assertNotNull(page(main).findViewById(R.id.tv_name)); // back on the profile
        // the server now checks the old password
        assertThrows(Exception.class, () -> ApiUtil.getApiInfo().update_password("wrong", "x").blockingFirst());
        // The new password works as the old one, with reply code 200.
        assertEquals(200, ApiUtil.getApiInfo().update_password("abc123", "x").blockingFirst().code);
    }

    /** A reply that comes after the screen was recreated touches nothing. */
    @Test
    public void changePasswordAnsweredAfterTheScreenIsRecreated() throws Exception {
        login();
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        // The password page is opened from home, not from the profile, as in the test above.
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_psd);
        idle();
        type(main, R.id.tv_psd_new, "abc123");
        type(main, R.id.tv_psd_new2, "abc123");
        TestSupport.assertLeavingBeforeTheReplyIsSafe(() -> {
            // Sends the request, then recreates the activity before the reply arrives.
            page(main).findViewById(R.id.btn_confirm).performClick();
            controller.recreate();
        });
    }

    @Test
    public void changePasswordNeedsANewPasswordTypedTwiceTheSame() {
        login();
        ActivityMain main = openProfile();
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_psd);
        idle();
        // With both fields empty, the new-password check fires first.
        click(main, R.id.btn_confirm);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(main, R.id.tv_psd_new, "abc123");
        // The two entries differ in the last character only.
        type(main, R.id.tv_psd_new2, "abc124");
        click(main, R.id.btn_confirm);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
    }
}
