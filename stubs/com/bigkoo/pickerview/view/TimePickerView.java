// Stand-in for the Android-PickerView library (the app's variant): a dialog of NumberPicker wheels, solar or lunar.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The layout is inflated, handed to the CustomListener, and its "timepicker" container receives
 * one NumberPicker per enabled field, in the order year, month, day, hour, minute, second, each
 * with LinearLayout.LayoutParams of weight 1. The wheels are limited by the start and end dates
 * (1900-01-01 to 2100-12-31 when not set): changing a wheel (by scrolling or by setValue) narrows
 * the wheels after it. Solar wheels hold year, month 1-12, day. Lunar wheels hold the lunar year,
 * the position of the month in that lunar year (1-based, a leap month counts: in 2023 3 is 闰二月)
 * and the lunar day; their texts name them in Chinese (正月, 闰二月, 初一 …). Fields without a wheel
 * keep the values of the preselected date.
 */
public class TimePickerView {
    private static final int YEAR = 0, MONTH = 1, DAY = 2;
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

    private final PickerOptions options;
    private final Context context;
    private final FrameLayout rootView;
    private final ViewGroup container;
    private final Wheel[] wheels = new Wheel[6];
    /** The fields as the current mode counts them (see the class comment). */
    private final int[] values = new int[6];
    private int[] startFields, endFields;
    private boolean lunar;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        rootView = new FrameLayout(context);
        LayoutInflater.from(context).inflate(options.layoutRes, rootView, true);
        if (options.customListener != null) {
            options.customListener.customLayout(rootView);
        }
        int containerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        container = containerId == 0 ? null : rootView.findViewById(containerId);
        if (container == null) {
            throw new IllegalStateException("the picker layout has no view with the id timepicker");
        }
        container.removeAllViews();
        Calendar selected = options.date != null ? options.date : Calendar.getInstance();
        boolean[] type = options.type;
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && type[i]) {
                Wheel wheel = new Wheel(context, i);
                wheels[i] = wheel;
                container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        load(selected);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Hands the moment the wheels show to the listener: onTimeSelect with the (solar) Date, then
     * onTimeSelectStr with the wheel values.
     */
    public void returnData() {
        if (options.timeSelectListener == null) {
            return;
        }
        Date date = getTime().getTime();
        options.timeSelectListener.onTimeSelect(date, null);
        int month = lunar ? lunarMonths(values[YEAR]).get(values[MONTH] - 1).getMonth() : values[MONTH];
        options.timeSelectListener.onTimeSelectStr(new int[]{values[YEAR], month, values[DAY], values[3], values[4], values[5]}, null);
    }

    /**
     * Switches the wheels between solar and lunar; they keep showing the same day.
     */
    public void setLunarCalendar(boolean lunar) {
        if (this.lunar == lunar) {
            return;
        }
        Calendar current = getTime();
        this.lunar = lunar;
        load(current);
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    /** The solar moment the wheels show. */
    private Calendar getTime() {
        int y = values[YEAR], m = values[MONTH], d = values[DAY];
        if (lunar) {
            Solar solar = Lunar.fromYmd(y, lunarMonths(y).get(m - 1).getMonth(), d).getSolar();
            y = solar.getYear();
            m = solar.getMonth();
            d = solar.getDay();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(y, m - 1, d, values[3], values[4], values[5]);
        return calendar;
    }

    /** Sets every field from a solar moment, in the current mode, and refreshes all wheels. */
    private void load(Calendar moment) {
        Calendar start = options.startDate;
        if (start == null) {
            start = new GregorianCalendar(1900, 0, 1, 0, 0, 0);
        }
        Calendar end = options.endDate;
        if (end == null) {
            end = new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        }
        startFields = fields(start);
        endFields = fields(end);
        System.arraycopy(fields(moment), 0, values, 0, 6);
        refreshFrom(0);
    }

    private int[] fields(Calendar c) {
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        if (lunar) {
            Lunar lunarDate = Solar.fromYmd(y, m, d).getLunar();
            y = lunarDate.getYear();
            d = lunarDate.getDay();
            m = 1;
            List<LunarMonth> months = lunarMonths(y);
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).getMonth() == lunarDate.getMonth()) {
                    m = i + 1;
                }
            }
        }
        return new int[]{y, m, d, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private static List<LunarMonth> lunarMonths(int lunarYear) {
        return LunarYear.fromYear(lunarYear).getMonthsInYear();
    }

    /** Re-limits fields from..5 to the ranges the fields before them allow, and redraws their wheels. */
    private void refreshFrom(int from) {
        for (int i = from; i < 6; i++) {
            int lo, hi;
            switch (i) {
                case YEAR:
                    lo = startFields[YEAR];
                    hi = endFields[YEAR];
                    break;
                case MONTH:
                    lo = 1;
                    hi = lunar ? lunarMonths(values[YEAR]).size() : 12;
                    break;
                case DAY:
                    lo = 1;
                    hi = lunar ? lunarMonths(values[YEAR]).get(values[MONTH] - 1).getDayCount()
                            : new GregorianCalendar(values[YEAR], values[MONTH] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    lo = 0;
                    hi = 23;
                    break;
                default:
                    lo = 0;
                    hi = 59;
            }
            boolean atStart = true, atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == startFields[j];
                atEnd &= values[j] == endFields[j];
            }
            if (atStart) lo = Math.max(lo, startFields[i]);
            if (atEnd) hi = Math.min(hi, endFields[i]);
            if (hi < lo) hi = lo;
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            if (wheels[i] != null) {
                wheels[i].fill(lo, hi, values[i]);
            }
        }
    }

    private String text(int field, int value) {
        String label = options.labels != null && field < options.labels.length && options.labels[field] != null
                ? options.labels[field] : "";
        if (lunar) {
            switch (field) {
                case YEAR:
                    LunarYear year = LunarYear.fromYear(value);
                    return value + "(" + GAN.charAt(year.getGanIndex()) + ZHI.charAt(year.getZhiIndex()) + ")";
                case MONTH:
                    int month = lunarMonths(values[YEAR]).get(value - 1).getMonth();
                    return (month < 0 ? "闰" : "") + ChinaDate.getLunarMonthName(Math.abs(month));
                case DAY:
                    return ChinaDate.getLunarDayName(value);
                default:
                    break;
            }
        }
        return (field >= 3 ? String.format(Locale.CHINA, "%02d", value) : String.valueOf(value)) + label;
    }

    private void onWheelChanged(int field, int value) {
        values[field] = value;
        refreshFrom(field + 1);
    }

    /** A plain NumberPicker whose setValue, like a scroll, re-limits the wheels after it. */
    private class Wheel extends NumberPicker {
        private final int field;
        private boolean filling;

        Wheel(Context context, int field) {
            super(context);
            this.field = field;
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                        context.getResources().getDisplayMetrics()));
            }
            setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (!filling) {
                        onWheelChanged(Wheel.this.field, newVal);
                    }
                }
            });
        }

        void fill(int lo, int hi, int value) {
            filling = true;
            try {
                setDisplayedValues(null);
                if (lo > getMaxValue()) {
                    setMaxValue(hi);
                    setMinValue(lo);
                } else {
                    setMinValue(lo);
                    setMaxValue(hi);
                }
                String[] texts = new String[hi - lo + 1];
                for (int v = lo; v <= hi; v++) {
                    texts[v - lo] = text(field, v);
                }
                setDisplayedValues(texts);
                setWrapSelectorWheel(false);
                super.setValue(value);
            } finally {
                filling = false;
            }
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            if (!filling) {
                onWheelChanged(field, getValue());
            }
        }
    }
}
