/*
 * Checks three screens reached from the first diary row's buttons: the read view, the share view
 * that passes a PNG to the system share chooser, and the full-screen photo pager. Setup clears the
 * stored diaries and logs in. It then writes one diary with two uploaded photos on the server and
 * opens the list through DiaryListTest's static helpers. The photo test also recreates the
 * activity through DiaryListTest.controller, which openList set.
 */
package com.peltero.happyday.ui;

import static com.peltero.happyday.ui.DiaryListTest.addDiary;
import static com.peltero.happyday.ui.DiaryListTest.openList;
import static com.peltero.happyday.ui.DiaryListTest.row;
import static com.peltero.happyday.ui.DiaryListTest.text;
import static com.peltero.happyday.ui.DiaryListTest.uploadImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.peltero.happyday.R;
import com.peltero.happyday.TestSupport;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import io.realm.Realm;

/** Reading a diary, sharing it as an image and its photos full screen; each from the list row's buttons. */
@RunWith(RobolectricTestRunner.class)
public class DiaryDetailTest {

    /**
     * Set by setup from openList, and replaced after the photo test recreates the activity.
     */
    private ActivityMain main;

    @Before
    public void diaryWithTwoPhotos() throws Exception {
        // Only Diary rows are removed from the store.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(Diary.class).findAll().deleteAllFromRealm());
        TestSupport.login();
        // Two photos, so layout_img_0 and layout_img_1 show and layout_img_2 stays gone. The emote
        // text and the body text come from addDiary.
        addDiary("2024-05-20", "晴天", uploadImage(), uploadImage());
        main = openList(1);
    }

    /** Opens the row's buttons and taps one of them. */
    private void tapRowButton(int id) {
        View first = row(main, 0);
        // img_more reveals the row's buttons before one is tapped. The 500 ms that follow let
        // navigation finish.
        first.findViewById(R.id.img_more).performClick();
        first.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private String shown(int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void readShowsTheDiaryWithItsEmoteAndPhotos() {
        tapRowButton(R.id.img_scan);
        assertEquals("晴天", shown(R.id.edit_diary_title));
        assertEquals("晴天的正文", shown(R.id.edt_diary));
        assertEquals("开心", shown(R.id.tv_emote_note));
        assertTrue(shown(R.id.tv_date).contains("2024"));
        assertTrue(shown(R.id.diary_time).startsWith("20"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_img_0).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_img_1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_img_2).getVisibility());
        // reading offers no share button
        assertEquals(View.GONE, main.findViewById(com.peltero.library.R.id.llloginsdk_nav_right).getVisibility());
    }

    @Test
    public void shareSendsTheDiaryAsAnImageToTheShareSheet() {
        tapRowButton(R.id.img_share);
        // In share mode the nav button reads 分享.
        View share = main.findViewById(com.peltero.library.R.id.llloginsdk_nav_right);
        assertEquals("分享", ((android.widget.TextView) share).getText().toString());
        share.performClick();

        // getNextStartedActivity takes the recorded intent off the queue, so each call reads the
        // next one. The first is a chooser that wraps an ACTION_SEND of image/png with a stream
        // Uri.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // saved to the gallery first
        assertEquals("media", image.getAuthority());

        // a context that is no activity starts the share sheet as well
        FileUtil.share(RuntimeEnvironment.getApplication(), image);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /**
     * Native graphics mode makes indicator.draw render real pixels that getPixel can read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAPhotoOpensAllPhotosFullScreenAtThatOne() {
        tapRowButton(R.id.img_scan);
        // Tapping the second of two photos opens the pager at index 1.
        main.findViewById(R.id.layout_img_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("图片", shown(com.peltero.library.R.id.llloginsdk_nav_title));
        ViewPager2 pager = main.findViewById(R.id.view_page);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.shape_imgview));

        // the second pill is the selected one, and its gradient starts at its own left end
        View indicator = main.findViewById(R.id.indicator_view);
        Bitmap drawn = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(drawn));
        float dp = main.getResources().getDisplayMetrics().density;
        // Worked example at density 1.0: 6.67 * 2 + 9.07 = 22.41, which rounds to 22, and adding 2
        // samples x = 24. The pixel's green channel must be within 8 of ind_start_color's green.
        int pillStart = Math.round(6.67f * dp * 2 + 9.07f * dp) + 2;
        assertEquals(Color.green(main.getColor(R.color.ind_start_color)), Color.green(drawn.getPixel(pillStart, drawn.getHeight() / 2)), 8);

        // a recreated screen brings its pages back
        DiaryListTest.controller.recreate();
        main = DiaryListTest.controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(main.findViewById(R.id.shape_imgview));
    }
}
