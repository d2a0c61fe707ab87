// Stand-in for the Android-PickerView library (the app's variant): date texts for solar and lunar dates.
package com.bigkoo.pickerview.utils;

public class ChinaDate {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * A solar date as "2024年8月15日"; the year is left out when the date repeats every year
     * ("8月15日").
     */
    public static String getDay(int year, int month, int day, boolean cycle) {
        return (cycle ? "" : year + "年") + month + "月" + day + "日";
    }

    /**
     * A lunar date as "农历2024年八月十五"; the year is left out when the date repeats every year
     * ("农历八月十五").
     */
    public static String getLunarDay(int year, int month, int day, boolean cycle) {
        return "农历" + (cycle ? "" : year + "年") + getLunarMonthName(month) + getLunarDayName(day);
    }

    /**
     * 正月, 二月 … 冬月, 腊月.
     */
    public static String getLunarMonthName(int month) {
        if (month < 1 || month > 12) {
            return month + "月";
        }
        return MONTHS[month - 1] + "月";
    }

    /**
     * 初一 … 初十, 十一 … 十九, 二十, 廿一 … 廿九, 三十.
     */
    public static String getLunarDayName(int day) {
        if (day < 1 || day > 30) {
            return String.valueOf(day);
        }
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return TENS[day / 10] + DIGITS[day % 10 - 1];
    }
}
