/*
 * Shows two 24-hour TimePickers, one for a start time and one for an end time. The factory stores
 * both times in the argument Bundle. When the view is built, convertView reads them back and
 * initialTimePicker fills the pickers and attaches the change listeners. Callers receive the
 * chosen times only through those listeners, so setOnTimeChangedListener has to be called before
 * the dialog builds its view.
 */
package com.common.tang.dialog;

import android.os.Bundle;
import android.widget.TimePicker;

import com.tang.project.listener.ICommonListener;
import com.tang.project.listener.OnDialogClickListener;
import com.solverio.countdown.R;

public class DoubleTimePickerDialog extends BaseNiceDialog {
    private OnDialogClickListener cancelListener;
    private ICommonListener sureListener;
    private String cancelText;
    private String sureText;


    /**
     * Both pickers are assigned in initialTimePicker and stay null until then.
     */
    TimePicker startTimePicker;
    TimePicker endTimePicker;
    private TimePicker.OnTimeChangedListener startTimeChangedListener;
    private TimePicker.OnTimeChangedListener endTimeChangedListener;

    public static DoubleTimePickerDialog newInstance(int startHour, int startMin, int endHour, int endMin) {
        Bundle bundle = new Bundle();
        bundle.putInt("start_hour", startHour);
        bundle.putInt("start_minute", startMin);
        bundle.putInt("end_hour", endHour);
        bundle.putInt("end_minute", endMin);
        DoubleTimePickerDialog dialog = new DoubleTimePickerDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Defaults used when there are no arguments, giving 00:00 on both pickers.
     */
    int startHour = 0;
    int startMinute = 0;
    int endHour = 0;
    int endMinute = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * getInt returns 0 for a missing key, so an absent value reads as hour or minute 0.
     */
    private void getArgumentsFromBundle() {
        Bundle bundle = getArguments();

        if(bundle == null) return;

        startHour = bundle.getInt("start_hour");
        startMinute = bundle.getInt("start_minute");
        endHour = bundle.getInt("end_hour");
        endMinute = bundle.getInt("end_minute");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_double_time_picker;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // Arguments are read here, just before the pickers are filled, rather than in onCreate.
        getArgumentsFromBundle();
        // Stores the holder in the inherited viewHolder, which initialTimePicker reads, so this
        // has to come first.
        viewHolder = holder;
        initialTimePicker();
    }

    /**
     * TimePicker.setHour and setMinute need API 23 or later. The 24-hour view takes hours 0 to 23,
     * so 18 shows as 18:00 rather than 6 PM.
     */
    public void initialTimePicker() {
        startTimePicker = viewHolder.getView(R.id.timepicker_start);
        startTimePicker.setIs24HourView(true);
        startTimePicker.setHour(startHour);
        startTimePicker.setMinute(startMinute);
        // A null listener leaves the picker without a change callback.
        startTimePicker.setOnTimeChangedListener(startTimeChangedListener);

        endTimePicker = viewHolder.getView(R.id.timepicker_end);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setHour(endHour);
        endTimePicker.setMinute(endMinute);
        endTimePicker.setOnTimeChangedListener(endTimeChangedListener);
    }

    @Override
    public BaseNiceDialog setCancel(String cancelText, OnDialogClickListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener sureListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(String sureText, OnDialogClickListener sureListener) {
        return this;
    }

    @Override
    public BaseNiceDialog setImgCancel(OnDialogClickListener cancelImgListener) {
        return null;
    }

    /**
     * Only stores the listeners; they reach the pickers when initialTimePicker runs.
     */
    public BaseNiceDialog setOnTimeChangedListener(TimePicker.OnTimeChangedListener startTimeChangedListener, TimePicker.OnTimeChangedListener endTimeChangedListener) {
        this.startTimeChangedListener = startTimeChangedListener;
        this.endTimeChangedListener = endTimeChangedListener;
        return this;
    }
}
