// Stand-in for the Android-PickerView library (the app's variant): receives the picked time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * The picked moment; in lunar mode the solar day of the lunar date shown.
     */
    void onTimeSelect(Date date, View v);

    /**
     * The wheels' values as shown: year, month, day, hour, minute, second (in lunar mode the lunar
     * year, month (negative for a leap month) and day).
     */
    void onTimeSelectStr(int[] arrStr, View v);
}
