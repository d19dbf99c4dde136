/*
 * Drives ActivityMain's diary form end to end under Robolectric: each test logs a new user in
 * through TestSupport, opens the form from home or by navigating with a cached diary, fills it,
 * and saves with the form's right nav button. Results are checked against the server's diary list,
 * the Realm store, toasts and the form's views. Helpers wait on the main looper for navigation and
 * async replies, and pickPhotos walks PictureSelector's gallery over photos written by
 * Gallery.serve, which must run before the form is opened.
 */
package com.peltero.happyday.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.utils.DoubleUtils;
import com.peltero.happyday.Gallery;
import com.peltero.happyday.R;
import com.peltero.happyday.TestSupport;
import com.peltero.happyday.adapter.AdpAddImg;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.data.DiaryMaterial;
import com.peltero.happyday.ui.widget.DatePickSheet;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


/** Writing a diary, picking its emote and date, attaching photos, and editing a diary. */
@RunWith(RobolectricTestRunner.class)
public class AddDiaryTest {

    /**
     * Set by openFromHome or the edit test; current() and pickPhotos read it, so it must be set
     * before they are called.
     */
    private ActivityMain main;

    @Before
    public void setUp() {
        // static hand-overs of the form outlive a test in the same sandbox
        FragmentAddDiary.cacheDiary = null;
        FragmentAddDiary.cacheDataEmote = null;
    }

    /** Runs the main looper, frames included, until the condition holds (5 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // Allows up to 250 rounds of 20 ms looper time plus 20 ms real sleep; the sleep lets Rx
        // threads outside the looper deliver.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        Fragment fragment = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Returns null until the navigated fragment has a view and is resumed, so waitFor does not
        // act on a fragment still transitioning in.
        return fragment != null && fragment.getView() != null && fragment.isResumed() ? fragment : null;
    }

    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    private FragmentAddDiary form() {
        // The form may be a new instance after returning from another destination, so it is looked
        // up again each time.
        waitFor(() -> current() instanceof FragmentAddDiary);
        return (FragmentAddDiary) current();
    }

    /** A logged-in user (with a phone) on home, then home's write button. */
    private FragmentAddDiary openFromHome() {
        // The user must be stored before ActivityMain is built; the test then waits for home.
        TestSupport.login();
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        waitFor(() -> current() instanceof FragmentHome);
        view(current(), R.id.btn_edt).performClick();
        return form();
    }

    private static List<Diary> serverDiaries() {
        // Asks the server directly through the app's API client as the logged-in user, so it shows
        // what a save actually sent.
        return ApiUtil.getApiInfo().mooda_list("20", "1", "1").blockingFirst().data.list;
    }

    private static void save(FragmentAddDiary form) {
        // The save button lives in the library's title bar layout, hence the id from the library R
        // class.
        view(form, com.peltero.library.R.id.llloginsdk_nav_right).performClick();
    }

    private FragmentAddDiary pickEmote(FragmentAddDiary form, int position) {
        view(form, R.id.img_emote).performClick();
        waitFor(() -> current() instanceof FragmentEmote);
        RecyclerView grid = view(current(), R.id.recycler);
        // Waits until the grid has laid out the item at position before clicking it; position is
        // an adapter index, so 1 gives the second emote.
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Picking an emote returns to the form, which is looked up afresh.
        return form();
    }

    /** month 0-11, as DatePicker takes it. */
    private static void pickDate(FragmentAddDiary form, int year, int month, int day) {
        view(form, R.id.tv_date).performClick();
        // The date sheet is the latest dialog shown by the click.
        DatePickSheet sheet = (DatePickSheet) ShadowDialog.getLatestDialog();
        ((DatePicker) sheet.findViewById(R.id.datepicker)).updateDate(year, month, day);
        // The form's text changes only if the picker's date was changed before this dismissal, as
        // the date test checks.
        sheet.dismiss();
        // Runs the dismissal's callbacks before the caller reads the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera button opens PictureSelector's gallery of the count photos; ticks them all, then its done button. */
    private List<DiaryMaterial> pickPhotos(FragmentAddDiary form, int count) throws Exception {
        // PictureSelector drops an open within 600 ms of its last one, by SystemClock, which Robolectric
        // starts near 0 for each test: clear its stamp (0 at first, or an earlier test's)
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A stamp far in the past lets the next open pass the 600 ms check; halving Long.MIN_VALUE
        // keeps SystemClock minus the stamp from overflowing a long.
        last.setLong(null, Long.MIN_VALUE / 2);
        AdpAddImg photos = (AdpAddImg) ((RecyclerView) view(form, R.id.recycler)).getAdapter();
        // Counted first, so only the newly attached photos are returned below.
        int before = photos.getItemCount();

        view(form, R.id.img_camara).performClick();
        // The form caps the selection at three before the gallery opens.
        assertEquals(3, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        // The form only starts an intent; the gallery activity is built from it by hand, since
        // Robolectric records started activities without launching them.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), intent.getComponent().getClassName());
        PictureSelectorSupporterActivity gallery = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, intent)
                .setup().get();
        RecyclerView grid = gallery.findViewById(com.luck.picture.lib.R.id.recycler);
        // the camera tile comes first, then one tile per picture
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= count
                && grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1) != null);
        // Tiles without a check box, such as the camera tile, are skipped, so boxes holds exactly
        // one per picture.
        List<View> boxes = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View box = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(com.luck.picture.lib.R.id.btnCheck);
            if (box != null) {
                boxes.add(box);
            }
        }
        assertEquals(count, boxes.size());
        for (View box : boxes) {
            box.performClick();
            // Gives each tick 200 ms of looper time to settle before the next.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // Waits both for the form's adapter to grow and for the gallery to close; with four
        // pictures and a cap of three, three items are added.
        waitFor(() -> photos.getItemCount() > before);
        waitFor(gallery::isFinishing);
        // Returns only the items past before: with none before and three added, this is subList(0,
        // 3).
        return photos.getData().subList(before, photos.getItemCount());
    }

    @Test
    public void writeFromHomeStoresTheDiaryWithItsUploadedPhoto() throws Exception {
        // One picture is served before the form opens so the gallery lists it.
        Gallery.serve(1);
        FragmentAddDiary form = openFromHome();
        // Month is 0-based, so 2 here is stored as month 03 in mooda_date.
        pickDate(form, 2024, 2, 5);
        ((EditText) view(form, R.id.edit_diary_title)).setText("周末");
        ((EditText) view(form, R.id.edt_diary)).setText("去海边");
        ((EditText) view(form, R.id.edt_qingxuzhi)).setText("88");
        // The attached path is the compressed copy, kept to compare against the uploaded bytes.
        String photo = pickPhotos(form, 1).get(0).realmGet$path();
        // the form, its photo included, survives the trip to the emote picker
        form = pickEmote(form, 1);
        save(form);
        // Returning to home marks the save as finished.
        waitFor(() -> current() instanceof FragmentHome);

        List<Diary> diaries = serverDiaries();
        // The user is new, so this single diary is the one just saved.
        assertEquals(1, diaries.size());
        Diary diary = diaries.get(0);
        assertEquals("周末", diary.mooda_title);
        assertEquals("去海边", diary.mooda_content);
        assertEquals("88", diary.emotion);
        assertEquals("2024-03-05", diary.mooda_date);
        assertEquals("0002.png", diary.mooda_phiz);
        assertEquals(1, diary.material.size());
        String url = diary.material.get(0).realmGet$path();
        // The photo was uploaded to the server, and the diary holds its URL rather than the local
        // path.
        assertTrue(url.startsWith(TestSupport.server().getBaseUrl() + "/upload/"));
        try (InputStream in = new URL(url).openStream()) {
            // The server returns exactly the bytes of the compressed file that was attached.
            assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), in.readAllBytes());
        }
        // the app's store keeps it for home
        waitFor(() -> {
            // Opens and closes its own Realm instance each round, reading the store's current
            // content.
            Realm realm = Realm.getDefaultInstance();
            List<Diary> stored = realm.where(Diary.class).equalTo("diary_id", diary.diary_id).findAll();
            boolean found = stored.size() == 1 && "周末".equals(stored.get(0).mooda_title)
                    && url.equals(stored.get(0).material.get(0).realmGet$path());
            realm.close();
            return found;
        });
        // the next diary starts without an emote
        view(current(), R.id.btn_edt).performClick();
        assertEquals("选择表情", ((TextView) view(form(), R.id.tv_emote_note)).getText().toString());
    }

    @Test
    public void saveAsksForTheTitleThenTheEmote() {
        FragmentAddDiary form = openFromHome();
        // Checks run title first: an empty or blank title blocks the save, and only then does a
        // missing emote.
        save(form);
        assertEquals("请输入日记标题", ShadowToast.getTextOfLatestToast());
        ((EditText) view(form, R.id.edit_diary_title)).setText("  ");
        // A title of only whitespace counts as empty.
        save(form);
        assertEquals("请输入日记标题", ShadowToast.getTextOfLatestToast());
        ((EditText) view(form, R.id.edit_diary_title)).setText("周末");
        save(form);
        assertEquals("请选择表情", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertEquals(0, serverDiaries().size());
    }

    @Test
    public void emotionOver100IsRefusedAndTextOverTheLimitTurnsTheCounterRed() {
        FragmentAddDiary form = openFromHome();
        EditText emotion = view(form, R.id.edt_qingxuzhi);
        // Typed digit by digit: 10, then 101 is refused with a toast and reverted, while 100 is
        // accepted as the upper bound.
        emotion.getText().append("10");
        emotion.getText().append("1");
        assertEquals("情绪值范围：0到100", ShadowToast.getTextOfLatestToast());
        assertEquals("10", emotion.getText().toString());
        emotion.getText().append("0");
        assertEquals("100", emotion.getText().toString());

        EditText text = view(form, R.id.edt_diary);
        TextView counter = view(form, R.id.diary_time);
        waitFor(() -> "1000字以内".contentEquals(counter.getText()));
        // 1001 copies of one character, one over the 1000 limit, so the counter shows an excess of
        // 1 in red.
        text.setText(new String(new char[1001]).replace('\0', '好'));
        waitFor(() -> "已超出1字".contentEquals(counter.getText()));
        assertEquals(ContextCompat.getColor(main, com.peltero.library.R.color.red), counter.getCurrentTextColor());
        // Removing one character brings the text back to exactly 1000, which is within the limit
        // and restores the normal color.
        text.getText().delete(0, 1);
        waitFor(() -> "1000字以内".contentEquals(counter.getText()));
        assertEquals(ContextCompat.getColor(main, com.peltero.library.R.color.black_color_50), counter.getCurrentTextColor());
    }

    @Test
    public void emotePickerShowsTheCatalogueAndThePickedEmoteShowsOnTheForm() {
        FragmentAddDiary form = openFromHome();
        assertEquals("选择表情", ((TextView) view(form, R.id.tv_emote_note)).getText().toString());
        view(form, R.id.img_emote).performClick();
        waitFor(() -> current() instanceof FragmentEmote);
        RecyclerView grid = view(current(), R.id.recycler);
        // The expected count comes from the server's emote catalogue, fetched directly.
        int catalogue = ApiUtil.getApiInfo().getPhiz("0").blockingFirst().data.size();
        waitFor(() -> grid.getAdapter().getItemCount() == catalogue && grid.findViewHolderForAdapterPosition(2) != null);
        // Position 2, the third emote, is the one whose file name is 0003.png.
        View item = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("生气", ((TextView) item.findViewById(R.id.adp_emote_title)).getText().toString());

        item.performClick();
        form = form();
        assertEquals("生气", ((TextView) view(form, R.id.tv_emote_note)).getText().toString());
        // The pick reaches the form through the static cacheDataEmote.
        assertEquals("0003.png", FragmentAddDiary.cacheDataEmote.realmGet$mooda_phiz());
    }

    @Test
    public void dateSheetStartsTodayAndOnlyAPickedDateChangesTheForm() {
        FragmentAddDiary form = openFromHome();
        TextView date = view(form, R.id.tv_date);
        String today = date.getText().toString();
        date.performClick();
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.datepicker);
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals(now.get(java.util.Calendar.YEAR), picker.getYear());
        assertEquals(now.get(java.util.Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        // Dismissing without changing the picker leaves the form's text as it was.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, date.getText().toString());

        pickDate(form, 2024, 2, 5);
        // The form shows month name and year, the two-digit day and the weekday on three lines.
        assertEquals("March 2024\n05\nTuesday", date.getText().toString());
    }

    @Test
    public void galleryPickAttachesAtMostThreeCompressedPhotos() throws Exception {
        // Four pictures against a cap of three, to check that the cap holds.
        Gallery.serve(4);
        FragmentAddDiary form = openFromHome();
        List<DiaryMaterial> photos = pickPhotos(form, 4);
        // All four boxes were ticked, but only three items are attached.
        assertEquals(3, photos.size());
        for (DiaryMaterial photo : photos) {
            // Luban's copy in the app's cache, not the picture itself
            File file = new File(photo.realmGet$path());
            assertTrue(file.isFile());
            assertTrue(file.getPath().contains("luban"));
        }
        assertEquals(3, ((RecyclerView) view(form, R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void editSendsTheChangeAndAnUnchangedSaveSendsNothing() {
        TestSupport.login();
        // A diary is created through the API before the activity starts, so home loads it.
        ApiUtil.getApiInfo().add_diary("0003.png", "旧标题", "旧内容", "40", "2024-01-02", "[]").blockingFirst();
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        main = controller.get();
        waitFor(() -> current() instanceof FragmentHome && ActivityMain.hasDataEmote());
        Diary diary = serverDiaries().get(0);
        // Kept to tell whether a later save touched the diary on the server.
        long written = diary.updateDate;

        // as the list's edit button does
        FragmentAddDiary.cacheDiary = diary;
        // Navigating with cacheDiary set opens the form in edit mode, prefilled from that diary.
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_add_diary);
        FragmentAddDiary form = form();
        // The prefill may land after the view exists, so the test waits for the title.
        waitFor(() -> "旧标题".equals(((EditText) view(form, R.id.edit_diary_title)).getText().toString()));
        assertEquals("旧内容", ((EditText) view(form, R.id.edt_diary)).getText().toString());
        assertEquals("40", ((EditText) view(form, R.id.edt_qingxuzhi)).getText().toString());
        save(form);
        waitFor(() -> current() instanceof FragmentHome);
        // An unchanged save returns home without a server update, so updateDate stays the same.
        assertEquals(written, serverDiaries().get(0).updateDate);

        // Set again before each navigation, as the list's edit button would.
        FragmentAddDiary.cacheDiary = diary;
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_add_diary);
        FragmentAddDiary again = form();
        waitFor(() -> "旧标题".equals(((EditText) view(again, R.id.edit_diary_title)).getText().toString()));
        ((EditText) view(again, R.id.edit_diary_title)).setText("新标题");
        save(again);
        waitFor(() -> current() instanceof FragmentHome);
        Diary edited = serverDiaries().get(0);
        assertEquals("新标题", edited.mooda_title);
        assertEquals("旧内容", edited.mooda_content);
        assertEquals("40", edited.emotion);
        assertEquals("0003.png", edited.mooda_phiz);
        // Only the title changed; the other fields are resent unchanged, and the update time moves
        // forward.
        assertTrue(edited.updateDate > written);

        // a save that ends after the screen was recreated is stored, and the gone form is left alone
        FragmentAddDiary.cacheDiary = edited;
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_add_diary);
        FragmentAddDiary third = form();
        waitFor(() -> "新标题".equals(((EditText) view(third, R.id.edit_diary_title)).getText().toString()));
        ((EditText) view(third, R.id.edit_diary_title)).setText("第三个标题");
        save(third);
        // Recreating right after save tears down the form while its request may still be out.
        controller.recreate();
        main = controller.get();
        // The save still reaches the server; the title is polled until it does.
        waitFor(() -> "第三个标题".equals(serverDiaries().get(0).mooda_title));
        // A further second of looper time lets any late callback run against the destroyed form,
        // which would fail the test if it threw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
