/*
 * Drives ActivityMain's home screen under Robolectric against the server that TestSupport runs and
 * ApiUtil calls. It checks the points, the avatar, the jar of falling diary bubbles, the four
 * navigation buttons and the gate that asks for a phone. Each test starts home through startHome,
 * which builds the activity and hands a Jar to the collision view, so the frames it draws can be
 * inspected. Before each test, Realm is emptied and ActivityMain's static emote list is replaced.
 * After each test, every jar whose activity is still alive has its surface destroyed.
 */
package com.peltero.happyday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.request.Request;
import com.peltero.happyday.R;
import com.peltero.happyday.TestSupport;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.DataEmote;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.jbox.GuanZiView;
import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;
import com.peltero.library.ui.dialog.LoadingDialog;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Home with its points, avatar, the jar of diary emotes, its buttons and the phone-binding gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Each row pairs the view clicked on home with the navigation destination it should open. Both
     * the navigation test and the phone-gate test walk these four rows in order.
     */
    private static final int[][] BUTTONS = {
            {R.id.img_user, R.id.navigation_user},
            {R.id.btn_edt, R.id.navigation_add_diary},
            {R.id.btn_scan, R.id.navigation_scan_list},
            {R.id.img_calendar, R.id.navigation_countdown},
    };

    /**
     * Every jar this test started, so that stopJars can destroy the surfaces the test left open.
     */
    private final List<Jar> jars = new ArrayList<>();

    /**
     * The surface of the jar: Robolectric's SurfaceView never creates one, so the test hands one to
     * GuanZiView by hand. Each locked canvas records where the bubbles are drawn.
     */
    private static class Jar extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * The activity whose collision view draws onto this holder; close() tears it down.
         */
        final ActivityController<ActivityMain> controller;
        final GuanZiView view;
        /**
         * Bubble tops for up to the first 100 posted frames, indexed by frame. The list is
         * synchronized so a frame posted by the drawing side is seen whole by the test thread.
         */
        final List<List<Float>> frames = Collections.synchronizedList(new ArrayList<>());
        /**
         * The latest posted frame, kept even after the 100-frame cap. It is volatile so polling
         * with idleUntil sees each new frame.
         */
        volatile List<Float> last = Collections.emptyList();
        /**
         * Bubble lefts, at the same frame index as frames, so spread(i) and meanTop(i) describe
         * the same frame.
         */
        final List<List<Float>> leftFrames = Collections.synchronizedList(new ArrayList<>());
        /**
         * The frame being drawn now, replaced at each lockCanvas.
         */
        private List<Float> drawing;
        private List<Float> drawingLefts;

        Jar(ActivityController<ActivityMain> controller) {
            this.controller = controller;
            // The view only exists after setup() has inflated the activity, which is why the
            // constructor takes a started controller.
            view = controller.get().findViewById(R.id.collision_view);
        }

        @Override
        public Canvas lockCanvas() {
            // New lists per lock, so a posted frame is never appended to by a later one.
            drawing = new ArrayList<>();
            drawingLefts = new ArrayList<>();
            // Only two calls are overridden: clearing is ignored, and each bitmap records its
            // position. Any other drawing falls through to a plain Canvas.
            return new Canvas() {
                @Override
                public void drawColor(int color, PorterDuff.Mode mode) {
                }

                @Override
                public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                    // One drawBitmap call per bubble, so the frame's size is the bubble count.
                    drawing.add(top);
                    drawingLefts.add(left);
                }
            };
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // The cap keeps memory bounded while the view keeps drawing. Frames past 100 only
            // update last.
            if (frames.size() < 100) {
                frames.add(drawing);
                leftFrames.add(drawingLefts);
            }
            last = drawing;
        }

        /**
         * Zero until the first frame is posted, which is why tests poll for a count rather than
         * read it once.
         */
        int bubbles() {
            return last.size();
        }

        /** From the leftmost bubble to the rightmost one in a frame, in pixels. */
        float spread(int frame) {
            List<Float> lefts = leftFrames.get(frame);
            // Throws NoSuchElementException for a frame with no bubbles. For lefts 12, 40 and 95
            // the result is 83.
            return Collections.max(lefts) - Collections.min(lefts);
        }

        /** Average top of the bubbles in a frame, in pixels, growing downwards. */
        float meanTop(int frame) {
            float sum = 0;
            for (float top : frames.get(frame)) {
                sum += top;
            }
            // Float division, so an empty frame gives NaN, not an exception. For tops 10 and 30
            // the result is 20.
            return sum / frames.get(frame).size();
        }

        void close() {
            // The surface goes first, so the view stops drawing before its activity is destroyed.
            view.surfaceDestroyed(this);
            controller.pause().stop().destroy();
        }
    }

    @Before
    public void freshProcess() {
        // the Realm stand-in and the emote cache live in static fields, which outlive a test
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        // Starts ActivityMain's emote cache empty, so emotes loaded in one test are not found in
        // memory by the next.
        ReflectionHelpers.setStaticField(ActivityMain.class, "dataEmoteList", new ArrayList<DataEmote>());
    }

    @After
    public void stopJars() {
        for (Jar jar : jars) {
            // A closed jar already had surfaceDestroyed called by close(), so it is skipped here.
            if (!jar.controller.get().isDestroyed()) {
                jar.view.surfaceDestroyed(jar);
            }
        }
    }

    private Jar startHome() {
        // setup() takes the activity through create, start and resume, so home is showing and its
        // collision view exists.
        Jar jar = new Jar(Robolectric.buildActivity(ActivityMain.class).setup());
        jars.add(jar);
        // Robolectric's SurfaceView never calls this itself, and the view draws nothing until it
        // is called.
        jar.view.surfaceCreated(jar);
        return jar;
    }

    private static void addDiary(String phiz) {
        // blockingFirst waits for the server's reply, so the diary is stored before home is
        // started. Only the emote file name varies between calls.
        ApiUtil.getApiInfo().add_diary(phiz, "标题", "内容", "60", "2026-12-01", null).blockingFirst();
    }

    private static NavController nav(Jar jar) {
        // Home's navigation controller, read afresh each time so it always reflects the current
        // back stack.
        return Navigation.findNavController(jar.controller.get(), R.id.nav_host_fragment_activity_main);
    }

    private static int storedEmotes() {
        // Counts the stored emote rows, which tells whether the server's catalogue was saved.
        return Realm.getDefaultInstance().where(DataEmote.class).findAll().size();
    }

    @Test
    public void homeShowsPointsAvatarAndAFallingBubblePerDiaryUpTo20AndItsButtonsOpenTheirScreens() {
        // Log in, then give the stored user 35 points and an avatar served by the test server,
        // before home reads them.
        UserInfo user = TestSupport.login();
        user.integral = "35";
        user.avatar = TestSupport.server().getBaseUrl() + "/phiz/0002.png";
        LibraryInit.getInstance().getAppSetting().setUserInfo(user);
        // 21 diaries, one more than a page. i % 8 + 1 cycles through 0001.png to 0008.png; for
        // example i = 8 gives 0001.png and i = 20 gives 0005.png.
        for (int i = 0; i < 21; i++) {
            addDiary(String.format("%04d.png", i % 8 + 1));
        }

        Jar jar = startHome();
        ActivityMain main = jar.controller.get();
        assertEquals(R.id.navigation_home, nav(jar).getCurrentDestination().getId());
        assertEquals("35", ((TextView) main.findViewById(R.id.tv_jifen)).getText().toString());
        // the server's first page of 20
        TestSupport.idleUntil(() -> jar.bubbles() == 20 && jar.frames.size() > 20);
        // Tops grow downwards, so a larger mean top at frame 20 than at frame 0 means the bubbles
        // fell.
        assertTrue(jar.meanTop(20) > jar.meanTop(0));
        // Glide keeps its request as a tag on the target view, and polling isComplete waits for
        // the avatar to load.
        Request avatar = (Request) main.findViewById(R.id.img_user).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        TestSupport.idleUntil(avatar::isComplete);
        // the loading dialog was shown and every show matched by a dismiss
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the first page of 20 reaches the store, not all 21 diaries.
        assertEquals(20, Realm.getDefaultInstance().where(Diary.class).findAll().size());

        // the destinations' screens are not started: each step is undone before the looper runs
        for (int[] button : BUTTONS) {
            main.findViewById(button[0]).performClick();
            // The click navigates synchronously, so the destination can be read before the looper
            // runs.
            assertEquals(button[1], nav(jar).getCurrentDestination().getId());
            // Popping before any idle returns to home for the next row.
            nav(jar).popBackStack();
        }
        assertEquals(R.id.navigation_home, nav(jar).getCurrentDestination().getId());
    }

    @Test
    public void userWithoutPhoneGetsTheBindingDialogFromEveryButton() {
        UserInfo user = TestSupport.login();
        // An empty mobile is what makes every home button show the binding dialog instead of
        // navigating.
        user.mobile = "";
        LibraryInit.getInstance().getAppSetting().setUserInfo(user);
        Jar jar = startHome();
        ActivityMain main = jar.controller.get();

        for (int[] button : BUTTONS) {
            main.findViewById(button[0]).performClick();
            // Idling lets the dialog's fragment transaction commit, so findFragmentByTag can see
            // it.
            shadowOf(Looper.getMainLooper()).idle();
            // The gate blocks navigation, so home stays current.
            assertEquals(R.id.navigation_home, nav(jar).getCurrentDestination().getId());
            PhoneDialog dialog = (PhoneDialog) main.getSupportFragmentManager().findFragmentByTag("PhoneLoginDialog");
            assertNotNull(dialog);
            assertEquals("绑定手机号", ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());
            dialog.dismiss();
            // Idling after dismiss removes the fragment, so the next row finds a newly shown
            // dialog rather than this one.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void diariesComeFromTheServerUntilItHasSomeThenFromTheStore() {
        TestSupport.login();
        AppSetting setting = LibraryInit.getInstance().getAppSetting();
        Jar empty = startHome();
        // The loading dialog having shown and then closed marks the empty server reply as handled.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        empty.controller.get().findViewById(R.id.btn_scan).performClick();
        // With no diaries, the scan button shows a toast and does not navigate.
        assertEquals("您还每写过日记哦", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_home, nav(empty).getCurrentDestination().getId());
        // An empty reply stores no request time, so the next start asks the server again.
        assertFalse(setting.hasRequestTime());
        // The jar is closed before the next start, so only one home draws at a time.
        empty.close();

        addDiary("0001.png");
        addDiary("0002.png");
        Jar fromServer = startHome();
        TestSupport.idleUntil(() -> fromServer.bubbles() == 2);
        // Two diaries came back, and a request time is now stored; the next start reads from the
        // store.
        assertTrue(setting.hasRequestTime());
        fromServer.close();

        // a third diary on the server is not asked for: the jar holds the two stored ones
        addDiary("0003.png");
        Jar fromStore = startHome();
        // The jar still shows two bubbles, not three, because the server was not asked for the
        // third.
        TestSupport.idleUntil(() -> fromStore.bubbles() == 2);
    }

    @Test
    public void jarFromTheStoreHoldsTheNewest20DiariesFallingSideBySide() {
        TestSupport.login();
        // Twenty diaries of one emote fill the first page.
        for (int i = 0; i < 20; i++) {
            addDiary("0001.png");
        }
        Jar fromServer = startHome();
        // Waits for the jar to fill, then closes it so the stored page is used on the next start.
        TestSupport.idleUntil(() -> fromServer.bubbles() == 20);
        fromServer.close();

        // written later, so stored after the server's 20
        Diary written = new Diary(System.currentTimeMillis(), 999, "0008.png", "新", "内容", "2026-12-17", "80", new RealmList<>());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(written));
        Jar fromStore = startHome();
        TestSupport.idleUntil(() -> fromStore.bubbles() == 20);
        // they fall side by side from the first frame, not as one bubble from one spot
        assertEquals(20, fromStore.leftFrames.get(0).size());
        // A spread of 0 would mean every bubble started at the same left.
        assertTrue(fromStore.spread(0) > 0);
        // The home fragment is the nav host's first child fragment, and diaryList is read by
        // reflection.
        Fragment home = fromStore.controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getFragments().get(0);
        List<Diary> shown = ReflectionHelpers.getField(home, "diaryList");
        // The newly stored diary comes first, ahead of the server's 20.
        assertEquals("0008.png", shown.get(0).realmGet$mooda_phiz());
    }

    @Test
    public void emotesComeFromMemoryThenTheStoreThenTheServer() {
        TestSupport.login();
        // The diary uses 0001.png, which the memory cache below lacks.
        addDiary("0001.png");

        // in memory: used as it is, even without the diary's emote; the store is not read
        ActivityMain.addDataEmote(Collections.singletonList(new DataEmote("0002.png", "memory", "内存", "0")));
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(new DataEmote("0001.png", "local", "本地", "0")));
        Jar memory = startHome();
        TestSupport.idleUntil(() -> memory.bubbles() == 1);
        // A null result shows that the store's emote never reached memory.
        assertNull(ActivityMain.getDataEmoteByType("0001.png"));
        memory.close();

        // stored: read into memory, the server is not asked (its catalogue would replace the title)
        ReflectionHelpers.setStaticField(ActivityMain.class, "dataEmoteList", new ArrayList<DataEmote>());
        Jar store = startHome();
        TestSupport.idleUntil(() -> store.bubbles() == 1);
        // The stored title survives, which shows the server's catalogue did not replace it.
        assertEquals("本地", ActivityMain.getDataEmoteByType("0001.png").realmGet$title());
        // Still one row, so nothing was fetched and saved.
        assertEquals(1, storedEmotes());
        store.close();

        // neither: the server's catalogue is stored and kept in memory
        ReflectionHelpers.setStaticField(ActivityMain.class, "dataEmoteList", new ArrayList<DataEmote>());
        // Memory and store are both empty now, leaving only the server as a source.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(DataEmote.class).findAll().deleteAllFromRealm());
        Jar server = startHome();
        TestSupport.idleUntil(() -> server.bubbles() == 1);
        // The server's catalogue holds 8 emotes, and all of them are saved.
        assertEquals(8, storedEmotes());
        // The URL points at the test server, which shows the emote in memory came from its
        // catalogue.
        assertEquals(TestSupport.server().getBaseUrl() + "/phiz/0001.png",
                ActivityMain.getDataEmoteByType("0001.png").realmGet$url_phiz());
    }
}
