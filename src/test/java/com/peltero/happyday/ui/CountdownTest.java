/*
 * Drives the main activity under Robolectric through the countdown screens. Each test seeds
 * countdowns on the server through the API with add, opens the list from home, then reads rows or
 * swipes them open to reach each row's actions. The private helpers all work on the one main
 * field, which openList creates on its first call, so helper calls only make sense after the
 * activity exists. setUp empties the local Realm store and logs in before each test. Results are
 * checked twice: once in the rendered views and once against the server records that onServer
 * fetches.
 */
package com.peltero.happyday.ui;

import static com.peltero.happyday.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.peltero.happyday.R;
import com.peltero.happyday.TestSupport;
import com.peltero.happyday.adapter.AdpCountDown;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.DataCountDown;
import com.peltero.library.ui.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import io.realm.Realm;

/** The countdown list by type, adding one (with its type dialog), viewing and editing, pinning and deleting. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    /**
     * All seeded dates and expected day counts are offsets from this one captured date.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Null until openList builds the activity, or until the recreation test sets it from its
     * controller; after that, every view helper reads it.
     */
    private ActivityMain main;

    @Before
    public void setUp() {
        // The Realm stand-in's rows outlive a test; every test starts from an empty local store.
        Realm.getDefaultInstance().deleteAll();
        TestSupport.login();
    }

    /**
     * Writes the countdown on the server and blocks until the reply arrives, so the record exists
     * before any screen loads. type is passed as both of the first two arguments, which is why
     * addWithTypeRepeatUnitReminderAndPin finds type and icon equal. A top of "1" makes the item
     * the pinned one, as the first test's card shows.
     */
    private static void add(String type, String name, LocalDate date, String repeat, String repeatNumber, String top) {
        ApiUtil.getApiInfo().add_commemoration(type, type, name, date.toString(), repeat, repeatNumber, "0", top, "d").blockingFirst();
    }

    /**
     * Fetches the list with fixed arguments and returns the first item whose memorial_name equals
     * name, or null when none matches, so a deleted item reads as null.
     */
    private static DataCountDown onServer(String name) {
        for (DataCountDown c : ApiUtil.getApiInfo().calendar_list("100", "1").blockingFirst().data.list) {
            if (name.equals(c.memorial_name)) {
                return c;
            }
        }
        return null;
    }

    /** Home, then its calendar button; waits for the list of n rows (loaded from the server or Realm). */
    private void openList(int rows) {
        // The activity is built only once per test. A second call, made after going back, reuses
        // it and just taps the calendar button again.
        if (main == null) {
            main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            // Runs startup work queued on the main looper before the button is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(R.id.img_calendar).performClick();
        // For a row count above zero it waits for the adapter to hold that many items. With 0
        // there is no count to wait for, so it waits instead until the swiperefreshlayout view is
        // disabled.
        idleUntil(() -> destination() == R.id.navigation_countdown && recycler() != null
                && (rows > 0 ? adapter().getData().size() == rows : !main.findViewById(R.id.swiperefreshlayout).isEnabled()));
    }

    private int destination() {
        // Id of the nav host's current destination, compared with the R.id.navigation_* ids to
        // tell which screen is showing.
        return Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId();
    }

    private RecyclerView recycler() {
        // Null until the countdown screen is inflated, which is why the waits check it before
        // touching the adapter.
        return main.findViewById(R.id.recycler);
    }

    private AdpCountDown adapter() {
        return (AdpCountDown) recycler().getAdapter();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        // Gives 50 ms of main-looper time so pending layout binds the view holders.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the next call would then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * days is compared as bare text without a unit, and the date as LocalDate.toString gives it,
     * for example 2024-05-20.
     */
    private void assertRow(int position, String title, LocalDate date, String days) {
        View row = row(position);
        assertEquals(title, ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(date.toString(), ((TextView) row.findViewById(R.id.item_time)).getText().toString());
        assertEquals(days, ((TextView) row.findViewById(R.id.item_day)).getText().toString());
    }

    /** Drags the row's surface to the left and taps one of the icons it reveals. */
    private void swipeAndTap(int position, int icon) {
        ViewGroup row = (ViewGroup) row(position);
        // The last child is taken as the sliding surface; child 0 is the icon panel it uncovers.
        View surface = row.getChildAt(row.getChildCount() - 1);
        float y = row.getHeight() / 2f;
        // The press starts at the row's vertical centre, 20 px in from its right edge.
        float x = row.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px each carry the finger 400 px to the left over 100 ms, and the up
        // event lands at that same x.
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        // The surface must have slid left by exactly the icon panel's width, within half a pixel.
        // A shorter drag fails here instead of clicking an icon that is still covered.
        assertEquals(-row.getChildAt(0).getWidth(), surface.getTranslationX(), 0.5f);
        row.findViewById(icon).performClick();
    }

    /** Swipes the row open, taps 查看 and waits for the countdown's screen. */
    private void openRow(int position) {
        // img_naozhong opens the item in view mode. The wait also needs edt_titile, so the form is
        // inflated before callers read it.
        swipeAndTap(position, R.id.img_naozhong);
        idleUntil(() -> destination() == R.id.navigation_add_countdown && main.findViewById(R.id.edt_titile) != null);
    }

    private void tapTopRight() {
        // This one nav button does different things per screen: on the list it opens the add
        // screen, on the add screen it saves, and on a viewed item it switches between 编辑 and 保存.
        main.findViewById(com.peltero.library.R.id.llloginsdk_nav_right).performClick();
    }

    /** Opens a bottom sheet from its row and hands back its wheel layout. */
    private ViewGroup openSheet(int valueId) {
        main.findViewById(valueId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The children of the returned layout are the sheet's NumberPicker wheels, in
        // left-to-right order.
        return ShadowDialog.getLatestDialog().findViewById(R.id.linkagewheellayout);
    }

    /** Moves a wheel by steps (ACTION_SCROLL_FORWARD or _BACKWARD), letting its scroller run. */
    private static void turn(NumberPicker wheel, int steps, int action) {
        for (int i = 0; i < steps; i++) {
            int before = wheel.getValue();
            // Each step goes through the wheel's accessibility provider. Then up to 100 rounds of
            // 20 ms of looper time plus computeScroll, at most 2 s, drive the scroll until the
            // value changes.
            wheel.getAccessibilityNodeProvider().performAction(View.NO_ID, action, null);
            for (int j = 0; j < 100 && wheel.getValue() == before; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                wheel.computeScroll();
            }
        }
        // A last 500 ms and computeScroll let the final scroll settle, so the sheet sees the end
        // value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        wheel.computeScroll();
    }

    private static void closeSheet() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Dismissal is the only close the tests use; the value rows they assert afterwards already
        // show the picks.
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FORWARD moves a wheel to its next value and BACKWARD to its previous one: one step of each
     * ends where it began.
     */
    private static final int FORWARD = AccessibilityNodeInfo.ACTION_SCROLL_FORWARD;
    private static final int BACKWARD = AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD;

    @Test
    public void listShowsDayCountsAndPinnedCardAndFiltersByType() {
        // Four items: type 1 due in 10 days, type 2 passed 3 days ago, a pinned yearly type 3
        // dated two years back, and a type 1 repeating every 5 months from a year ago.
        add("1", "考试", today.plusDays(10), "0", "0", "0");
        add("2", "相识", today.minusDays(3), "0", "0", "0");
        // A yearly repeat moves this date to today plus 5 days, so it counts 5. Its top of "1"
        // puts it on the card.
        add("3", "妈妈生日", today.plusDays(5).minusYears(2), "Y", "1", "1");
        add("1", "复盘", today.minusYears(1), "m", "5", "0");
        openList(4);

        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_app_bar_first).getVisibility());
        assertEquals("妈妈生日还有", text(R.id.card_title));
        // card_day joins the count with DAY, and card_day_dir shows the ISO date.
        assertEquals("5DAY", text(R.id.card_day));
        assertEquals(today.plusDays(5).toString(), text(R.id.card_day_dir));
        // The pinned row comes first. The rest follow newest-added first: 复盘, then 相识, then 考试.
        assertRow(0, "妈妈生日还有", today.plusDays(5), "5");
        // every 5 months from a year ago: the next date stays on that cycle
        LocalDate next = today.minusYears(1).plusMonths(15);
        assertRow(1, "复盘还有", next, "" + ChronoUnit.DAYS.between(today, next));
        assertRow(2, "相识已过", today.minusDays(3), "3");
        assertRow(3, "考试还有", today.plusDays(10), "10");

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab 2 (纪念日) keeps only the type "2" item. The card then shows that item even though it
        // is not pinned.
        tabs.getTabAt(2).view.performClick();
        idleUntil(() -> adapter().getData().size() == 1);
        assertTrue(tabs.getTabAt(2).getCustomView().isSelected());
        assertFalse(tabs.getTabAt(0).getCustomView().isSelected());
        assertEquals("纪念日", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        assertEquals("相识已过", text(R.id.card_title));
        assertRow(0, "相识已过", today.minusDays(3), "3");

        // No seeded item falls under tab 4, so the list empties, the app bar goes away and the
        // adapter shows its empty view.
        tabs.getTabAt(4).view.performClick();
        idleUntil(() -> main.findViewById(R.id.layout_app_bar_first).getVisibility() == View.GONE);
        assertTrue(adapter().getData().isEmpty());
        assertTrue(adapter().hasEmptyView());
    }

    /** A server load that ends after the screen was recreated leaves the gone list alone; the type dialog is recreated too. */
    @Test
    public void listLoadEndingAfterRecreationLeavesTheGoneScreenAlone() throws Exception {
        add("1", "考试", today.plusDays(10), "0", "0", "0");
        // Built through a controller so it can be recreated. That is why main is set here and not
        // by openList.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.img_calendar).performClick();
        // one main-thread task at a time, until the server load has started and shows its dialog
        for (int i = 0; i < 500 && !ShadowDialog.getLatestDialog().isShowing(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // The screen is recreated while the load is still running. The wait then confirms that the
        // reply still reached Realm, and the extra second lets any late callbacks run against the
        // old screen.
        controller.recreate();
        main = controller.get();
        idleUntil(() -> Realm.getDefaultInstance().where(DataCountDown.class).findAll().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the add screen's type dialog is brought back as well
        tapTopRight();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_type_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("CountdownTypeDialog").isAdded());
    }

    @Test
    public void emptyNameShowsItsMessageAndSendsNothing() {
        openList(0);
        tapTopRight();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_add_countdown, destination());

        ((TextView) main.findViewById(R.id.edt_titile)).setText("   ");
        tapTopRight();
        // The toast and the unchanged destination are checked without idling, so the check happens
        // within the click itself.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_add_countdown, destination());
        // The server list is still empty, so nothing was saved.
        assertTrue(ApiUtil.getApiInfo().calendar_list("100", "1").blockingFirst().data.list.isEmpty());
    }

    @Test
    public void addWithTypeRepeatUnitReminderAndPin() {
        openList(0);
        tapTopRight();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first 10 characters, yyyy/MM/dd, are compared; the date row starts at today.
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), text(R.id.tv_date_value).substring(0, 10));
        ((TextView) main.findViewById(R.id.edt_titile)).setText("小满生日");
        LocalDate birthday = today.plusDays(5);
        main.findViewById(R.id.tv_date_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datepicker))
                .updateDate(birthday.getYear(), birthday.getMonthValue() - 1, birthday.getDayOfMonth());
        closeSheet();
        assertEquals(birthday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), text(R.id.tv_date_value).substring(0, 10));

        // The type dialog: closing keeps the type, confirming takes the picked one
        main.findViewById(R.id.tv_type_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the dialog fragment create its view; requireView throws if there is
        // none.
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CountdownTypeDialog")).requireView();
        assertTrue(dialog.findViewById(R.id.tv_djs).isSelected());
        dialog.findViewById(R.id.tv_jnr).performClick();
        // tv_jnr is picked and then the dialog is closed, so the type stays 倒数日.
        dialog.findViewById(R.id.btn_close).performClick();
        assertEquals("倒数日", text(R.id.tv_type_value));
        main.findViewById(R.id.tv_type_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CountdownTypeDialog")).requireView();
        // Picking tv_shengri clears tv_djs. Confirming with btn_gou shows 生日, which is saved as
        // type and icon "3".
        dialog.findViewById(R.id.tv_shengri).performClick();
        assertFalse(dialog.findViewById(R.id.tv_djs).isSelected());
        dialog.findViewById(R.id.btn_gou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("生日", text(R.id.tv_type_value));

        ViewGroup repeat = openSheet(R.id.tv_repeat_value);
        // Three steps on the first wheel and two on the second give 每3周重复, saved as repeat "w" and
        // repeat_number "3".
        turn((NumberPicker) repeat.getChildAt(0), 3, FORWARD);
        turn((NumberPicker) repeat.getChildAt(1), 2, FORWARD);
        closeSheet();
        assertEquals("每3周重复", text(R.id.tv_repeat_value));

        ViewGroup unit = openSheet(R.id.tv_day_value);
        // One step forward and one back leave the unit at 天, and calculation_method is saved as
        // "d".
        turn((NumberPicker) unit.getChildAt(0), 1, FORWARD);
        turn((NumberPicker) unit.getChildAt(0), 1, BACKWARD);
        closeSheet();
        assertEquals("天", text(R.id.tv_day_value));

        // Each toggle is clicked once, which is saved as remind "1" and Top 1.
        main.findViewById(R.id.tv_notify_value).performClick();
        main.findViewById(R.id.tv_top_value).performClick();
        tapTopRight();
        idleUntil(() -> destination() == R.id.navigation_countdown && adapter().getData().size() == 1);

        DataCountDown saved = onServer("小满生日");
        assertEquals("3", saved.type);
        assertEquals("3", saved.icon);
        assertEquals(birthday.toString(), saved.date);
        assertEquals("w", saved.repeat);
        assertEquals("3", saved.repeat_number);
        assertEquals("d", saved.calculation_method);
        assertEquals("1", saved.remind);
        assertEquals(1, saved.Top);
        assertEquals("小满生日还有", text(R.id.card_title));
        assertRow(0, "小满生日还有", birthday, "5");

        // the saved one reads back as entered
        openRow(0);
        assertTrue(((ToggleButton) main.findViewById(R.id.tv_notify_value)).isChecked());
        assertTrue(((ToggleButton) main.findViewById(R.id.tv_top_value)).isChecked());
        assertEquals("每3周重复", text(R.id.tv_repeat_value));
        assertEquals("生日", text(R.id.tv_type_value));
    }

    @Test
    public void viewThenEditSendsOnlyWhatChanged() {
        // A repeat of "d" and "2" reads back as 每2天重复, with 日 in the unit row.
        add("1", "旅行", today.plusDays(20), "d", "2", "0");
        openList(1);
        openRow(0);
        assertEquals("旅行", text(R.id.edt_titile));
        // View mode shows the title field disabled and the nav button labelled 编辑.
        assertFalse(main.findViewById(R.id.edt_titile).isEnabled());
        assertEquals("倒数日", text(R.id.tv_type_value));
        assertEquals("每2天重复", text(R.id.tv_repeat_value));
        assertEquals("日", text(R.id.tv_day_value));
        assertEquals("编辑", text(com.peltero.library.R.id.llloginsdk_nav_right));

        // edit, change nothing, save: straight back without a request
        tapTopRight();
        assertEquals("保存", text(com.peltero.library.R.id.llloginsdk_nav_right));
        assertTrue(main.findViewById(R.id.edt_titile).isEnabled());
        tapTopRight();
        assertEquals(R.id.navigation_countdown, destination());

        // Back on the list the data reloads, so the test waits for the row before opening it
        // again.
        idleUntil(() -> recycler() != null && adapter().getData().size() == 1);
        openRow(0);
        tapTopRight();
        ((TextView) main.findViewById(R.id.edt_titile)).setText("去旅行");
        main.findViewById(R.id.tv_notify_value).performClick();
        ViewGroup repeat = openSheet(R.id.tv_repeat_value);
        // Turning the first repeat wheel, even back to where it started, gives 不重复. That is saved
        // as repeat "0" and repeat_number "0".
        turn((NumberPicker) repeat.getChildAt(0), 1, FORWARD);
        turn((NumberPicker) repeat.getChildAt(0), 1, BACKWARD);
        closeSheet();
        tapTopRight();
        idleUntil(() -> destination() == R.id.navigation_countdown && adapter().getData().size() == 1);

        DataCountDown edited = onServer("去旅行");
        // Only the name, the reminder and the repeat changed: type and date are sent unchanged.
        assertEquals("1", edited.remind);
        assertEquals("0", edited.repeat);
        assertEquals("0", edited.repeat_number);
        assertEquals("1", edited.type);
        assertEquals(today.plusDays(20).toString(), edited.date);
        assertRow(0, "去旅行还有", today.plusDays(20), "20");
        openRow(0);
        assertEquals("不重复", text(R.id.tv_repeat_value));
        assertTrue(((ToggleButton) main.findViewById(R.id.tv_notify_value)).isChecked());
    }

    @Test
    public void pinMovesTheRowUpAndFillsTheCard() {
        add("1", "春节", today.plusDays(30), "0", "0", "0");
        add("4", "开学", today.plusDays(40), "0", "0", "0");
        openList(2);
        // With nothing pinned, the card shows row 0, 开学, which was added last.
        assertEquals("开学还有", text(R.id.card_title));

        // Pinning 春节 at row 1 moves it to row 0 and onto the card, and the server then holds Top 1
        // for it and 0 for the other item.
        swipeAndTap(1, R.id.img_top);
        idleUntil(() -> "春节还有".equals(text(R.id.card_title)));
        assertEquals("30DAY", text(R.id.card_day));
        assertRow(0, "春节还有", today.plusDays(30), "30");
        assertRow(1, "开学还有", today.plusDays(40), "40");
        assertEquals(1, onServer("春节").Top);
        assertEquals(0, onServer("开学").Top);
    }

    @Test
    public void deleteRemovesTheRowOnServerAndLocally() {
        add("1", "春节", today.plusDays(30), "0", "0", "0");
        add("4", "开学", today.plusDays(40), "0", "0", "0");
        openList(2);

        // Row 0 is 开学, the item added last; img_shanchu deletes it.
        swipeAndTap(0, R.id.img_shanchu);
        idleUntil(() -> adapter().getData().size() == 1);
        assertRow(0, "春节还有", today.plusDays(30), "30");
        assertNull(onServer("开学"));
        assertEquals(1, ApiUtil.getApiInfo().calendar_list("100", "1").blockingFirst().data.list.size());

        // a new visit reads the local store
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        openList(1);
        assertRow(0, "春节还有", today.plusDays(30), "30");
    }
}
