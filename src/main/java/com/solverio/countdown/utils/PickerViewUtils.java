/*
 * Opens pickerview dialogs for a time or a date on a custom layout and hands the chosen value to
 * an OnTimePickerClickListener. Each show method rebuilds the shared static pvTime. The confirm
 * button in every layout therefore acts on whichever picker was built last: it calls returnData,
 * which fires onTimeSelect, and then dismisses the dialog. showTimePicker and showDatePicker pass
 * a string formatted with the caller's pattern plus a 0/1 lunar flag. showDatePicker1 passes year,
 * month and day ints, converted to lunar when its switch is on, with a 1/2 flag.
 */
package com.solverio.countdown.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.utils.LunarCalendar;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.TimeType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PickerViewUtils {

    private static OptionsPickerView pvCity;
    private static TimePickerView pvTime;
    private static OptionsPickerView pvCarType;
    /**
     * Shared by every picker in this class; each picker resets it to false when it opens, and only
     * showDatePicker1's lunar switch sets it.
     */
    private static boolean isLunarChecked;

    public static void showTimePicker(Context context, String simPattern, OnTimePickerClickListener mOnPickerClickListener) {
        // Cleared here so a lunar choice left over from an earlier showDatePicker1 dialog does not
        // mark this time as lunar.
        isLunarChecked = false;
        // The chain below shows only the hour and minute wheels, in setType order year, month,
        // day, hour, minute, second. It uses five visible rows and a white divider that hides the
        // selection lines.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String curTime = new SimpleDateFormat(simPattern, Locale.CHINA).format(date);
                if (mOnPickerClickListener != null) {
                    // The flag is 0 unless a showDatePicker1 lunar switch has changed the shared
                    // field since the reset above.
                    mOnPickerClickListener.onTimeSureClick(curTime, isLunarChecked ? 1 : 0);
                }
            }

            @Override
            public void onTimeSelectStr(int[] arrStr, View v) {

            }
        }).setLayoutRes(R.layout.pickerview_custome_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.btn_ensure);
                // The lambda reads the static pvTime when clicked, not when built. returnData is
                // what triggers onTimeSelect, so dismissing first would lose the selection.
                tvSubmit.setOnClickListener(v1 -> {
                    pvTime.returnData();
                    pvTime.dismiss();
                });
            }
        }).setLineSpacingMultiplier(5f).setContentTextSize(15)
                .isDialog(true).setItemVisibleCount(5).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDividerColor(Color.parseColor("#ffffff")).build();

        pvTime.show();

    }

    /**
     * Same flow as showTimePicker, but only the month and day wheels are shown, with three visible
     * rows.
     */
    public static void showDatePicker(Context context, String simPattern, OnTimePickerClickListener mOnPickerClickListener) {
        isLunarChecked = false;
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String curTime = new SimpleDateFormat(simPattern, Locale.CHINA).format(date);
                if (mOnPickerClickListener != null) {
                    mOnPickerClickListener.onTimeSureClick(curTime, isLunarChecked ? 1 : 0);
                }
            }

            @Override
            public void onTimeSelectStr(int[] arrStr, View v) {

            }
        }).setLayoutRes(R.layout.pickerview_custome_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.btn_ensure);
                tvSubmit.setOnClickListener(v1 -> {
                    pvTime.returnData();
                    pvTime.dismiss();
                });
            }
        }).setLineSpacingMultiplier(3f).setContentTextSize(15)
                .isDialog(true)
                .setType(new boolean[]{false, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setItemVisibleCount(3)
                .setDividerColor(Color.parseColor("#ffffff"))
                .build();
        pvTime.show();
    }


    /**
     * A year of 0 means no preset, and the wheels open on today. Otherwise month is 1-based, so
     * month 3 becomes Calendar index 2. When noStartTimeLimit is true, the year wheel is hidden
     * and no start bound is applied.
     */
    public static void showDatePicker1(Context context, boolean noStartTimeLimit, TimeType timeType, int year, int month, int day, OnTimePickerClickListener mOnPickerClickListener) {
        isLunarChecked = false;

        // Both bounds are the current moment. A timeType of 3 caps selection at today, and a
        // timeType of 2 without noStartTimeLimit forbids days before today; any other type leaves
        // both bounds null.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        if (year != 0)
            selectedDate.set(year, month - 1, day);
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                int solarYear = instance.get(Calendar.YEAR);//得到年
                int solarMonth = instance.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
                int solarDay = instance.get(Calendar.DAY_OF_MONTH);//得到天
                int[] dateArr = new int[]{solarYear, solarMonth, solarDay};
                // Only the lunar case replaces the array, with the library's solarToLunar result
                // for the same solar day.
                if (isLunarChecked) {
                    dateArr = LunarCalendar.solarToLunar(solarYear, solarMonth, solarDay);
                }
                if (mOnPickerClickListener != null) {
                    // This flag uses 1 for solar and 2 for lunar, unlike the 0/1 flag of
                    // onTimeSureClick.
                    mOnPickerClickListener.onTimeSureLunarClick(dateArr, isLunarChecked ? 2 : 1);
                }
            }

            @Override
            public void onTimeSelectStr(int[] arrStr, View v) {

            }
        }).setEndDate(timeType.getType() == 3 ? endDate : null)
                .setStartDate(timeType.getType() == 2 && !noStartTimeLimit ? startDate : null)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custome_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.btn_ensure);
                        tvSubmit.setOnClickListener(v1 -> {
                            pvTime.returnData();
                            pvTime.dismiss();
                        });
                        final RadioButton radioLunar = v.findViewById(R.id.radiobutton2);
                        RadioGroup rg = v.findViewById(R.id.radioGroup);
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // isLunarChecked follows the radiobutton2 state. However, the
                                // picker's lunar mode is flipped on every change rather than set
                                // from that state, so the two stay in step only while each change
                                // alternates between solar and lunar.
                                isLunarChecked = radioLunar.isChecked();
                                pvTime.setLunarCalendar(!pvTime.isLunarCalendar());
                                // In lunar mode the first column gets weight 0.8 and the others 1.
                                // In solar mode the first gets 1 and the others 1.1, so the first
                                // column is relatively narrower in lunar mode.
                                setTimePickerChildWeight(v, isLunarChecked ? 0.8f : 1, !isLunarChecked ? 1.1f : 1);
                            }
                        });
                    }

                    // Expects the timepicker view's children to carry LinearLayout.LayoutParams;
                    // any other params type makes the casts throw ClassCastException. Setting the
                    // params again after changing the weight makes the layout take the new weight.
                    private void setTimePickerChildWeight(View view, float weightL, float weightR) {
                        ViewGroup timePickerView = view.findViewById(R.id.timepicker);
                        View child = timePickerView.getChildAt(0);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                        layoutParams.weight = weightL;
                        child.setLayoutParams(layoutParams);
                        for (int i = 1; i < timePickerView.getChildCount(); i++) {
                            View mView = timePickerView.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.getLayoutParams();
                            params.weight = weightR;
                            mView.setLayoutParams(params);
                        }
                    }
                })
                .setLineSpacingMultiplier(3f).setContentTextSize(15)
                .isDialog(true)
                .setItemVisibleCount(3)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setType(new boolean[]{!noStartTimeLimit, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    public interface OnCityPickerClickListener {
        void onCitySureClick(int options1, int options2, int options3);
    }

    /**
     * Implementers must provide both methods, though each picker calls only one. The time and date
     * pickers call onTimeSureClick, and showDatePicker1 calls onTimeSureLunarClick.
     */
    public interface OnTimePickerClickListener {
        void onTimeSureClick(String eventTime, int calendar);

        void onTimeSureLunarClick(int[] eventTime, int calendar);
    }
}
