/*
 * Checks the event editor's date row and PickerViewUtils' time and date pickers. It uses helpers
 * statically imported from CountdownTest to open the editor, find the top dialog, turn its
 * NumberPicker wheels and read list rows. The wheel count tells which picker mode is showing: two
 * wheels for month and day, three when a year is added. Chosen values are read back from the
 * editor's text, the stored TimeBean and the main list.
 */
package com.solverio.countdown;

import static com.solverio.countdown.CountdownTest.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.common.tang.activity.MainActivity;
import com.solverio.countdown.bean.TimeBean;
import com.solverio.countdown.utils.PickerViewUtils;
import com.thl.commonframe.config.PreferenceConfig;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The editor's date row and PickerViewUtils' pickers. */
public class PickerTest extends AppTest {
    private MainActivity main;

    @Before
    public void openMain() {
        PreferenceConfig.setKeyValue("Accept_Agreement", true);
        // Set before MainActivity starts, so the event read back at index 0 is the one this test
        // saves.
        PreferenceConfig.setKeyValue("default_data_saved", true);
        main = start(MainActivity.class);
    }

    /**
     * Wheels in the open picker: 2 means month and day, 3 means year, month and day.
     */
    private static int count() {
        return ((ViewGroup) top().findViewById(R.id.timepicker)).getChildCount();
    }

    private static void choose(int wheel, String text) {
        NumberPicker w = wheel(wheel);
        // Converts displayed text into a wheel value, e.g. a label at index 7 on a wheel with
        // minimum 1 gives value 8. Text that is not listed gives indexOf -1, which is one below
        // the minimum.
        w.setValue(w.getMinValue() + Arrays.asList(w.getDisplayedValues()).indexOf(text));
    }

    /** Date row: solar month/day, then 农历八月十五 stored as calendarType 2 and listed. */
    @Test
    public void dateRowPicksSolarThenLunarDate() {
        Activity edit = editor(main);
        click(decor(edit), R.id.rl_choose_time);
        // The solar picker opens with only month and day wheels.
        assertEquals(2, count());
        wheel(0).setValue(8);
        wheel(1).setValue(15);
        click(top(), R.id.btn_ensure);
        assertEquals("8月15日", text(decor(edit), R.id.tv_tv_choose_time));
        click(decor(edit), R.id.rl_choose_time);
        // radiobutton2 switches the picker to lunar, whose wheels show Chinese labels, so they are
        // set by text.
        click(top(), R.id.radiobutton2);
        choose(0, "八月");
        choose(1, "十五");
        click(top(), R.id.btn_ensure);
        assertEquals("农历八月十五", text(decor(edit), R.id.tv_tv_choose_time));
        confirm(edit, "中秋");
        TimeBean b = TimeBean.getTimeBeans().get(0);
        // Lunar dates are stored with calendarType 2, along with the lunar month and day.
        assertEquals("2/8/15", b.getCalendarType() + "/" + b.getMonth() + "/" + b.getDay());
        // The row shows the day count from midAutumn, which lets the check follow the current
        // date.
        assertEquals("距离中秋|" + midAutumn() + "天|农历八月十五", row(list(main), 0));
    }

    /** 倒数日 starts today, repeating hides the year and the limit, 累计日 ends today. */
    @Test
    public void typeLimitsCountdownFromTodayTotalUpToToday() {
        Activity edit = editor(main);
        chooseType(edit, 2);
        click(decor(edit), R.id.rl_choose_time);
        assertEquals(3, count());
        // For type 2, each wheel's minimum is today's year, month and day, so only dates from
        // today on can be picked.
        assertEquals(TODAY.getYear() + "-" + TODAY.getMonthValue() + "-" + TODAY.getDayOfMonth(),
                wheel(0).getMinValue() + "-" + wheel(1).getMinValue() + "-" + wheel(2).getMinValue());
        click(decor(edit), R.id.rl_is_cycle);
        click(top(), R.id.radiobutton1);
        // Choosing repeat with radiobutton1 drops the year wheel, and the month lower limit goes
        // back to 1.
        click(top(), R.id.btn_my_sure);
        click(decor(edit), R.id.rl_choose_time);
        assertEquals(2, count());
        assertEquals(1, wheel(0).getMinValue());
        chooseType(edit, 3);
        click(decor(edit), R.id.rl_choose_time);
        // For type 3, the maximums are today's year, month and day, so only dates up to today can
        // be picked.
        assertEquals(TODAY.getYear() + "-" + TODAY.getMonthValue() + "-" + TODAY.getDayOfMonth(),
                wheel(0).getMaxValue() + "-" + wheel(1).getMaxValue() + "-" + wheel(2).getMaxValue());
    }

    /** showTimePicker and showDatePicker hand back the formatted text. */
    @Test
    public void timeAndDatePickersReturnFormattedText() {
        String[] got = new String[1];
        PickerViewUtils.OnTimePickerClickListener l = new PickerViewUtils.OnTimePickerClickListener() {
            @Override
            public void onTimeSureClick(String eventTime, int calendar) {
                got[0] = eventTime;
            }

            @Override
            public void onTimeSureLunarClick(int[] eventTime, int calendar) {
            }
        };
        // The pattern decides the output: 8 and 5 under "HH:mm" give the zero-padded "08:05".
        PickerViewUtils.showTimePicker(main, "HH:mm", l);
        wheel(0).setValue(8);
        wheel(1).setValue(5);
        click(top(), R.id.btn_ensure);
        assertEquals("08:05", got[0]);
        // The same listener receives the date picker's result, here 12 and 31 as "12-31".
        PickerViewUtils.showDatePicker(main, "MM-dd", l);
        wheel(0).setValue(12);
        wheel(1).setValue(31);
        click(top(), R.id.btn_ensure);
        assertEquals("12-31", got[0]);
    }
}
