// Stand-in for the maker's com.tang.project library: the VIP expiry dates ("yyyy-MM-dd HH:mm:ss") the server sends.
package com.tang.project.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** A lifelong VIP's expiry runs to this year or later. */
    public static final int LIFELONG_YEAR = 2099;

    public static Date parse(String date) {
        if (TextUtils.isEmpty(date)) return null;
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            } catch (ParseException e2) {
                return null;
            }
        }
    }

    /** True when the expiry date marks a lifelong VIP. */
    public static boolean isLongVip(String expireDate) {
        Date date = parse(expireDate);
        if (date == null) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) >= LIFELONG_YEAR;
    }

    /** True when the date is missing, unreadable or already past. */
    public static boolean isExpired(String expireDate) {
        Date date = parse(expireDate);
        return date == null || !date.after(new Date());
    }
}
