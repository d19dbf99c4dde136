package com.peltero.happyday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peltero.happyday.R;
import com.peltero.happyday.TestSupport;
import com.peltero.happyday.adapter.AdpScanList;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.data.Mat;
import com.peltero.library.util.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The diary list with pull for newer and the footer for older pages, and deleting a diary. */
@RunWith(RobolectricTestRunner.class)
public class DiaryListTest {

    @Before
    public void newUser() {
        // the store outlives a test in this JVM: start each one without another user's diaries
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(Diary.class).findAll().deleteAllFromRealm());
        TestSupport.login();
    }

    /** Uploads a small PNG to the server stand-in, as the app does with a picked photo; its URL. */
    static String uploadImage() throws IOException {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "photo.png", RequestBody.create(MediaType.parse("multipart/form-data"), png))
                .build();
        return ApiUtil.getApiInfo().upload_img(body.parts()).blockingFirst().data.url;
    }

    /** A diary with emote "0001.png" (开心) written on the server for the logged-in user. */
    static Diary addDiary(String date, String title, String... photos) {
        List<Mat> mats = new ArrayList<>();
        for (String photo : photos) {
            mats.add(new Mat(photo));
        }
        return ApiUtil.getApiInfo().add_diary("0001.png", title, title + "的正文", "60", date,
                GsonUtils.GsonToString(mats)).blockingFirst().data;
    }

    /** Starts the app on home, waits for its diaries, and opens the list with home's button. */
    /** The activity that openList started last. */
    static ActivityController<ActivityMain> controller;

    static ActivityMain openList(int rows) {
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        TestSupport.idleUntil(() -> ActivityMain.hasDataEmote()
                && Realm.getDefaultInstance().where(Diary.class).findAll().size() == rows);
        main.findViewById(R.id.btn_scan).performClick();
        TestSupport.idleUntil(() -> main.findViewById(R.id.recycler) != null && adapter(main).getData().size() == rows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    static AdpScanList adapter(ActivityMain main) {
        return (AdpScanList) ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter();
    }

    /** The row at position, scrolled into view. */
    static View row(ActivityMain main, int position) {
        RecyclerView recycler = main.findViewById(R.id.recycler);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Drags the list down from its top and lets go, as a user pulls to refresh. */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 800; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner calls the refresh listener from the end of its view animation. Robolectric
        // runs view animations without that callback, so give it as a drawn frame would.
        View spinner = swipe.getChildAt(0) instanceof RecyclerView ? swipe.getChildAt(1) : swipe.getChildAt(0);
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        onAnimationEnd.invoke(spinner);
    }

    @Test
    public void listShowsNewestFirstFooterLoadsOlderPagesAndPullLoadsNewer() throws Exception {
        for (int day = 1; day < 25; day++) {
            addDiary(String.format("2024-01-%02d", day), "日记" + day);
        }
        addDiary("2024-01-25", "日记25", uploadImage());
        ActivityMain main = openList(20);
        View first = row(main, 0);
        assertEquals("日记25", text(first, R.id.edit_diary_title));
        assertEquals("日记25的正文", text(first, R.id.edt_diary));
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("开心", text(first, R.id.tv_emote_note));
        assertTrue(text(first, R.id.tv_diary_date).contains("2024"));
        assertEquals("日记6", text(row(main, 19), R.id.edit_diary_title));

        // the footer under the 20th row: a tap asks the server for the older ones
        View footer = row(main, 20);
        View more = footer.findViewById(com.chad.library.R.id.load_more_load_complete_view);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(main.getString(com.chad.library.R.string.brvah_load_complete),
                ((TextView) ((android.view.ViewGroup) more).getChildAt(0)).getText().toString());
        footer.performClick();
        TestSupport.idleUntil(() -> adapter(main).getData().size() == 25);
        assertEquals("日记1", text(row(main, 24), R.id.edit_diary_title));

        // a diary written elsewhere after the list loaded comes in with a pull at the top
        addDiary("2024-01-26", "日记26");
        row(main, 0);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        pullDown(swipe);
        TestSupport.idleUntil(() -> adapter(main).getData().size() == 26);
        assertEquals("日记26", text(row(main, 0), R.id.edit_diary_title));
        assertFalse(swipe.isRefreshing());

        // a pull answered after the user has left the list touches nothing
        TestSupport.assertLeavingBeforeTheReplyIsSafe(() -> {
            pullDown(swipe);
            Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigateUp();
            main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                    .getChildFragmentManager().executePendingTransactions();
        });
    }

    @Test
    public void onlyTheFirstDiaryOfEachDayShowsTheDateWhileScrolling() {
        addDiary("2024-02-01", "前一天");
        for (int i = 1; i <= 12; i++) {
            addDiary("2024-02-02", "第" + i + "篇");
        }
        ActivityMain main = openList(13);
        for (int i = 0; i < 13; i++) {
            View row = row(main, i);
            TextView date = row.findViewById(R.id.tv_diary_date);
            boolean firstOfDay = i == 0 || i == 12;
            assertEquals(text(row, R.id.edit_diary_title), firstOfDay, date.getVisibility() == View.VISIBLE && date.length() > 0);
        }
    }

    @Test
    public void deleteRemovesTheDiaryFromListServerAndStore() {
        addDiary("2024-03-01", "留下");
        Diary gone = addDiary("2024-03-02", "删掉");
        ActivityMain main = openList(2);
        View first = row(main, 0);
        assertEquals("删掉", text(first, R.id.edit_diary_title));

        first.findViewById(R.id.img_more).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_btn).getVisibility());
        first.findViewById(R.id.img_delete).performClick();
        TestSupport.idleUntil(() -> adapter(main).getData().size() == 1);

        assertEquals("留下", text(row(main, 0), R.id.edit_diary_title));
        List<Diary> onServer = ApiUtil.getApiInfo().mooda_list("20", "1", "1").blockingFirst().data.list;
        assertEquals(1, onServer.size());
        assertEquals("留下", onServer.get(0).mooda_title);
        assertTrue(Realm.getDefaultInstance().where(Diary.class).equalTo("diary_id", gone.diary_id).findAll().isEmpty());
    }
}
