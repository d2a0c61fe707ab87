/*
 * Covers MainActivity's countdown list, the editor, the front and back detail screens, and the
 * day-count and type rules behind them. Rows are read as content|days|date strings, and dialogs
 * are reached through top(). The filter popup is driven through HomeFragment's countDownPopup
 * field, read by reflection. Expected counts are computed with java.time from TODAY, so the app's
 * rows and BaseCalendar must agree with that calendar arithmetic.
 */
package com.solverio.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tang.VipDialog;
import com.common.tang.activity.MainActivity;
import com.solverio.countdown.adapter.TimeAdapter;
import com.solverio.countdown.bean.TimeBean;
import com.solverio.countdown.bean.TimeType;
import com.solverio.countdown.ui.activity.CountDownBackDetailActivity;
import com.solverio.countdown.ui.activity.CountDownFrontDetailActivity;
import com.solverio.countdown.ui.fragment.HomeFragment;
import com.solverio.countdown.utils.BaseCalendar;
import com.thl.commonframe.config.PreferenceConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/** The countdown list, the editor, the detail screens, and the rules they rest on. */
public class CountdownTest extends AppTest {
    /**
     * Fixed once when the class loads, and every expected day count is measured from it.
     */
    static final LocalDate TODAY = LocalDate.now();

    @Before
    public void agree() {
        PreferenceConfig.setKeyValue("Accept_Agreement", true);
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View top() {
        return latestDialog().getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /**
     * findViewByPosition only returns views that are laid out, so the rows read must be on screen.
     */
    static String row(RecyclerView rv, int i) {
        View v = rv.getLayoutManager().findViewByPosition(i);
        return text(v, R.id.tv_content) + "|" + text(v, R.id.tv_days) + "|" + text(v, R.id.tv_date);
    }

    static Activity open(Activity from, RecyclerView rv, int i) {
        rv.getLayoutManager().findViewByPosition(i).performClick();
        return startNext(from);
    }

    static long days(LocalDate a, LocalDate b) {
        return ChronoUnit.DAYS.between(a, b);
    }

    /**
     * Gives the next occurrence of the month and day on or after TODAY. For example, if TODAY
     * falls after 12 December, next(12, 12) gives 12 December of the following year. A date equal
     * to TODAY stays in this year.
     */
    static LocalDate next(int m, int d) {
        LocalDate thisYear = TODAY.withMonth(m).withDayOfMonth(d);
        return thisYear.isBefore(TODAY) ? thisYear.plusYears(1) : thisYear;
    }

    /** Days to the next 中秋 (农历八月十五). */
    static long midAutumn() {
        // Returns the days to the first listed date that is not before TODAY, and throws once
        // TODAY passes the last date in the list.
        for (String s : "2026-09-25 2027-09-15 2028-10-03 2029-09-22 2030-09-12 2031-10-01 2032-09-19 2033-09-08 2034-09-27 2035-09-16".split(" ")) {
            if (!LocalDate.parse(s).isBefore(TODAY)) return days(TODAY, LocalDate.parse(s));
        }
        throw new AssertionError();
    }

    static Activity editor(Activity main) {
        click(decor(main), R.id.img_change_create);
        return startNext(main);
    }

    /**
     * Child i of the timepicker in the latest dialog. The editor test sets child 0 to 3 and child
     * 1 to 8, which yields 3月8日.
     */
    static NumberPicker wheel(int i) {
        return (NumberPicker) ((ViewGroup) top().findViewById(R.id.timepicker)).getChildAt(i);
    }

    /**
     * Opens the type dialog, taps row pos of its list and confirms. Position 1 is the 纪念日 type.
     */
    static void chooseType(Activity edit, int pos) {
        click(decor(edit), R.id.rl_type);
        View d = top();
        ((RecyclerView) d.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(pos).performClick();
        click(d, R.id.btn_my_sure);
    }

    static void confirm(Activity edit, String name) {
        ((TextView) edit.findViewById(R.id.et_input_contact)).setText(name);
        click(decor(edit), R.id.bt_confirm);
    }

    static void filter(MainActivity main, int id) {
        click(decor(main), R.id.img_choose);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The popup is private to HomeFragment, so its content view is reached through the
            // countDownPopup field by reflection.
            if (f instanceof HomeFragment) click(((BasePopupWindow) ReflectionHelpers.getField(f, "countDownPopup")).getContentView(), id);
        }
    }

    /** Samples with layouts, counts, dates, pinned span; filter; empty view adds; non-VIP limit. */
    @Test
    public void listShowsCountsFilterNarrowsEmptyAddHitsVipLimit() {
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = list(main);
        assertEquals("距离小宝贝生日|" + days(TODAY, next(12, 12)) + "天|12月12日", row(rv, 0));
        assertEquals("恋爱已经|" + days(LocalDate.of(1900, 2, 14), TODAY) + "天|1900年2月14日", row(rv, 2));
        GridLayoutManager.SpanSizeLookup span = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        assertEquals("2,1", span.getSpanSize(0) + "," + span.getSpanSize(1));
        filter(main, R.id.tv_total);
        assertEquals(1, ((TimeAdapter) rv.getAdapter()).getData().size());
        assertTrue(row(rv, 0).startsWith("恋爱已经"));
        filter(main, R.id.tv_countdown);
        click(rv.getLayoutManager().findViewByPosition(0), R.id.tv_add);
        Activity edit = startNext(main);
        click(decor(edit), R.id.rl_choose_time);
        click(top(), R.id.btn_ensure);
        confirm(edit, "第四个");
        assertNotNull(dialog((FragmentActivity) edit, VipDialog.class));
        assertEquals(3, TimeBean.getTimeBeanLength());
    }

    /** Confirm refuses without a date, then a name; a 纪念日 is saved and listed. */
    @Test
    public void editorRefusesWithoutDateOrNameThenSavesMemorial() {
        // The flag is stored before start, and with it set the newly saved item is expected at row
        // 0.
        PreferenceConfig.setKeyValue("default_data_saved", true);
        MainActivity main = start(MainActivity.class);
        Activity edit = editor(main);
        TextView date = edit.findViewById(R.id.tv_tv_choose_time);
        confirm(edit, "测试");
        // Without a date, the error sits on the date view. With a date chosen but an empty name,
        // it sits on the name field.
        assertEquals("请选择时间", date.getError().toString());
        chooseType(edit, 1);
        click(decor(edit), R.id.rl_choose_time);
        wheel(0).setValue(3);
        wheel(1).setValue(8);
        click(top(), R.id.btn_ensure);
        confirm(edit, "");
        assertEquals("请输入计时名称", ((TextView) edit.findViewById(R.id.et_input_contact)).getError().toString());
        confirm(edit, "测试");
        assertTrue(edit.isFinishing());
        assertEquals("距离测试|" + days(TODAY, next(3, 8)) + "天|3月8日", row(list(main), 0));
        assertEquals("纪念日", TimeBean.getStrToBean(TimeBean.getTimeBeans().get(0).getType()).getName());
    }

    /** Front detail edits the same row (pinning clears other pins); back detail deletes. */
    @Test
    public void detailEditKeepsIdPinClearsOtherPinsDeleteRemoves() {
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = list(main);
        // The id is read before editing, so the test can prove that editing updates the row
        // instead of adding a new one.
        long id = ((TimeAdapter) rv.getAdapter()).getData().get(2).getId();
        Activity detail = open(main, rv, 2);
        assertTrue(detail instanceof CountDownFrontDetailActivity);
        assertEquals("恋爱已经", text(decor(detail), R.id.tv_content));
        click(decor(detail), R.id.img_edit);
        Activity edit = startNext(detail);
        // Choosing the first radio button pins the item. The edited item then becomes the only
        // pinned one and moves to row 0.
        click(decor(edit), R.id.rl_is_top);
        click(top(), R.id.radiobutton1);
        click(top(), R.id.btn_my_sure);
        confirm(edit, "初恋");
        List<TimeBean> beans = TimeBean.getTimeBeans();
        assertEquals(3, beans.size());
        assertEquals(id, beans.get(0).getId());
        assertTrue(beans.get(0).isTop() && !beans.get(1).isTop() && !beans.get(2).isTop());
        assertTrue(row(rv, 0).startsWith("初恋已经|"));
        detail = open(main, rv, 1);
        assertTrue(detail instanceof CountDownBackDetailActivity);
        assertEquals("距离小宝贝生日", text(decor(detail), R.id.tv_content));
        // Deleting from the back detail screen asks for confirmation, shows a toast and leaves two
        // items in both the adapter and storage.
        click(decor(detail), R.id.img_delete);
        click(top(), R.id.btn_my_sure);
        assertTrue(ShadowToast.showedCustomToast("删除成功", android.R.id.message));
        assertEquals(2, ((TimeAdapter) rv.getAdapter()).getData().size());
        assertEquals("初恋结婚纪念日", TimeBean.getTimeBeans().get(0).getContent() + TimeBean.getTimeBeans().get(1).getContent());
    }

    /** Day counts across a year end, past dates and a lunar repeating date; TimeType JSON round trip. */
    @Test
    public void dayCountRulesAndTypeJson() {
        // The last argument chooses the direction: true counts days to the next occurrence, false
        // counts days since the date. A first argument of 1 uses the solar calendar and 2 the
        // lunar one, so lunar month 8 day 15 must match midAutumn().
        assertEquals(days(TODAY, next(1, 1)), BaseCalendar.getBirthday(1, 2000, 1, 1, true));
        assertEquals(days(LocalDate.of(2000, 1, 1), TODAY), BaseCalendar.getBirthday(1, 2000, 1, 1, false));
        assertEquals(midAutumn(), BaseCalendar.getBirthday(2, 1990, 8, 15, true));
        StringBuilder names = new StringBuilder();
        // Each TimeType must come back equal after the toString and getStrToBean round trip. Names
        // and type numbers are joined in list order and checked against the expected sequence 0 to
        // 3.
        for (TimeType t : TimeType.getTimeTypes()) {
            assertEquals(t, TimeBean.getStrToBean(t.toString()));
            names.append(t.getName()).append(t.getType());
        }
        assertEquals("生日0纪念日1倒数日2累计日3", names.toString());
    }
}
