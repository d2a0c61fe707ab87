/*
 * Shows a dialog that asks whether an entry repeats, using two radio buttons labelled repeat and
 * no repeat plus a confirm button. newInstance stores the title, timeType and isCycle in the
 * fragment arguments, and onCreate reads them back into fields. convertView then looks up the
 * views, sets or hides the title, wires the confirm button and sets up the radio buttons. The
 * cycle value of the TimeType can hide one option, and confirm reports a boolean to the listener
 * registered through setItemOnClicked before dismissing.
 */
package com.solverio.countdown.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.dialog.ViewHolder;
import com.tang.project.listener.OnDialogClickListener;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.TimeType;

public class CountdownCycleDialog extends BaseNiceDialog {

    private String title;
    /**
     * May be null when none was passed, in which case initRadioButton skips its visibility rules
     * and change listener.
     */
    private TimeType timeType; //prompt 提示是否循环
    private boolean isCycle;
    TextView titleView;
    private OnCountDownCycleDialogClickListener itemOnClickedListener;

    /**
     * The keys "timeType", "title" and "isCycle" must match those read in getArgumentsFromBundle.
     * Arguments are kept when the fragment is recreated, so the values come back in onCreate.
     */
    private static void initialDialog(String title, TimeType timeType, CountdownCycleDialog dialog, boolean isCycle) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("timeType", timeType);
        bundle.putString("title", title);
        bundle.putBoolean("isCycle", isCycle);
        dialog.setArguments(bundle);
        dialog.setGravity(Gravity.CENTER);
    }

    public static CountdownCycleDialog newInstance(String title, TimeType timeType, boolean isCycle) {
        CountdownCycleDialog countdownCycleDialog = new CountdownCycleDialog();
        initialDialog(title, timeType, countdownCycleDialog, isCycle);
        return countdownCycleDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading here fills the fields before convertView builds the views from them.
        getArgumentsFromBundle();
    }

    private void getArgumentsFromBundle() {
        Bundle bundle = getArguments();
        // With no arguments, title stays null, isCycle false and timeType null. The title is then
        // hidden, radioButton2 is checked and both options stay visible.
        if (bundle == null)
            return;
        title = bundle.getString("title");
        isCycle = bundle.getBoolean("isCycle");
        timeType = (TimeType) bundle.getSerializable("timeType");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // Must be assigned before initialContentAndTitleImage runs, because a non-empty title
        // calls setVisibility on it.
        titleView = holder.getView(R.id.dialog_title);

        viewHolder = holder;
        TextView promptTv = viewHolder.getView(R.id.count_down_prompt);
        RadioButton radioButton1 = viewHolder.getView(R.id.radiobutton1);
        RadioButton radioButton2 = viewHolder.getView(R.id.radiobutton2);
        RadioGroup radioGroup = viewHolder.getView(R.id.radioGroup);
        initialContentAndTitleImage(holder);
        initialSureButton(dialog, radioButton1, radioButton2);
        initRadioButton(radioGroup, promptTv, radioButton1, radioButton2);
    }

    private void initialContentAndTitleImage(ViewHolder holder) {
        viewHolder = holder;
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.dialog_title, title);
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    private void initRadioButton(RadioGroup radioGroup, TextView promptTv, RadioButton radioButton1, RadioButton radioButton2) {
        // The default check comes from isCycle, and the cycle rules below can override it.
        if (isCycle) {
            radioButton1.setChecked(true);
        } else {
            radioButton2.setChecked(true);
        }
        radioButton1.setText("循环");
        radioButton2.setText("不循环");
        // Returning here also skips installing the change listener, so with no timeType the prompt
        // text never changes on selection.
        if (timeType == null){
            return;
        }
        if (timeType != null){
            // Cycle 1 shows only the repeat option. Cycle 2 shows only the no-repeat option and
            // checks it, even when isCycle was true. Any other value leaves both options visible.
            if (timeType.getCycle() == 1){
                radioButton2.setVisibility(View.GONE);
            } else if (timeType.getCycle() == 2){
                radioButton1.setVisibility(View.GONE);
                radioButton2.setChecked(true);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only choosing radiobutton1 sets the prompt. Choosing radiobutton2 leaves
                // whatever text was already shown.
                switch (checkedId){
                    case R.id.radiobutton1:
                        promptTv.setText("注：选择循环，每年的这一天都做提醒");
                        break;
                }
            }
        });
    }

    /**
     * Reports the repeat choice, read at click time. For cycle 2 the choice is taken as
     * "radioButton2 not checked". With no timeType the choice is radioButton1's.
     */
    private void initialSureButton(final BaseNiceDialog dialog, RadioButton radioButton1, RadioButton radioButton2) {
        Button btnMySure = viewHolder.getView(R.id.btn_my_sure);
        btnMySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickedListener != null) {
                    if (timeType != null && timeType.getCycle() == 2){
                        itemOnClickedListener.onClick(!radioButton2.isChecked());
                    } else {
                        itemOnClickedListener.onClick(radioButton1.isChecked());
                    }

                }
                // Dismissal happens even when no listener is registered.
                dialog.dismiss();
            }
        });
    }

    /**
     * The listener is read when confirm is tapped, so it must be set before that. Returning this
     * lets the call be chained.
     */
    public BaseNiceDialog setItemOnClicked(OnCountDownCycleDialogClickListener itemOnClickedListener) {
        this.itemOnClickedListener = itemOnClickedListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        // Uses the same layout as CountdownTopDialog, which is why both look up radiobutton1,
        // radiobutton2 and btn_my_sure.
        return R.layout.dialog_count_down_top;
    }

    /**
     * These setters return null rather than the dialog, so a call on them can't be chained.
     */
    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setImgCancel(OnDialogClickListener onDialogClickListener) {
        return this;
    }

    /**
     * Receives true when the repeat option is the chosen one.
     */
    public interface OnCountDownCycleDialogClickListener {
        void onClick(boolean isCycle);
    }
}
