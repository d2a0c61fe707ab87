package com.solverio.countdown.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 天数计算。calendarType 2 means year, month and day are a lunar date; any other value a solar one.
 */
public class BaseCalendar {

    /**
     * Repeating: days from today to the next yearly occurrence of the month and day (0 on the day
     * itself); a lunar month and day are taken in the current lunar year, or the next one when
     * already past, and converted to the solar day. Not repeating: the number of days between
     * today and the date, whichever side of today it lies.
     */
    public static int getBirthday(int calendarType, int year, int month, int day, boolean cycle) {
        Calendar now = Calendar.getInstance();
        Solar today = Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        boolean lunar = calendarType == 2;
        if (!cycle) {
            Solar date = lunar ? lunarToSolar(year, month, day) : solar(year, month, day);
            return Math.abs(date.subtract(today));
        }
        Solar next;
        if (lunar) {
            int lunarYear = today.getLunar().getYear();
            next = lunarToSolar(lunarYear, month, day);
            if (next.isBefore(today)) {
                next = lunarToSolar(lunarYear + 1, month, day);
            }
        } else {
            next = solar(today.getYear(), month, day);
            if (next.isBefore(today)) {
                next = solar(today.getYear() + 1, month, day);
            }
        }
        return next.subtract(today);
    }

    /**
     * The solar day; a day past the month's end (29 February in a common year) becomes its last day.
     */
    private static Solar solar(int year, int month, int day) {
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return Solar.fromYmd(year, month, Math.max(1, Math.min(day, last)));
    }

    /**
     * The solar day of a lunar date (not a leap month); day 30 of a 29-day month becomes day 29.
     */
    private static Solar lunarToSolar(int year, int month, int day) {
        int last = LunarMonth.fromYm(year, month).getDayCount();
        return Lunar.fromYmd(year, month, Math.max(1, Math.min(day, last))).getSolar();
    }
}
