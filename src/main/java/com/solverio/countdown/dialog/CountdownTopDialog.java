/*
 * Shows a dialog for choosing whether an entry is pinned, using two radio buttons and a confirm
 * button. newInstance puts the title and isTop into the fragment arguments, and onCreate restores
 * isTop. convertView labels the buttons, checks one according to isTop, and wires confirm to
 * report whether radioButton1 is checked to the listener before dismissing.
 */
package com.solverio.countdown.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.dialog.ViewHolder;
import com.tang.project.listener.OnDialogClickListener;
import com.solverio.countdown.R;

public class CountdownTopDialog extends BaseNiceDialog {

    private boolean isTop;
    private OnCountDownTopClickListener itemOnClickedListener;

    /**
     * The "isTop" key must match the one read in getArgumentsFromBundle.
     */
    private static void initialDialog(String title, CountdownTopDialog dialog, boolean isTop) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("isTop", isTop);
        dialog.setArguments(bundle);
        dialog.setGravity(Gravity.CENTER);
    }

    public static CountdownTopDialog newInstance(String title, boolean isTop) {
        CountdownTopDialog countdownTopDialog = new CountdownTopDialog();
        initialDialog(title, countdownTopDialog, isTop);
        return countdownTopDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    private void getArgumentsFromBundle() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        // With no arguments isTop stays false, so the unpinned option starts checked.
        isTop = bundle.getBoolean("isTop");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        viewHolder = holder;
        RadioButton radioButton1 = viewHolder.getView(R.id.radiobutton1);
        RadioButton radioButton2 = viewHolder.getView(R.id.radiobutton2);
        // The confirm handler reads radioButton1 only when tapped, so wiring it before the buttons
        // are initialised is harmless.
        initialSureButton(dialog, radioButton1);
        initRadioButton(radioButton1, radioButton2);
    }

    private void initRadioButton(RadioButton radioButton1, RadioButton radioButton2) {
        radioButton1.setText("置顶");
        radioButton2.setText("不置顶");
        // Exactly one of the two options starts checked.
        if (isTop) {
            radioButton1.setChecked(true);
        } else {
            radioButton2.setChecked(true);
        }
    }

    private void initialSureButton(final BaseNiceDialog dialog, RadioButton radioButton1) {
        Button btnMySure = viewHolder.getView(R.id.btn_my_sure);
        btnMySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickedListener != null) {
                    // True means the pin option is checked. Any other state reports false.
                    itemOnClickedListener.onClick(radioButton1.isChecked());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The listener is read at click time. Returning this allows chaining.
     */
    public BaseNiceDialog setItemOnClicked(OnCountDownTopClickListener itemOnClickedListener) {
        this.itemOnClickedListener = itemOnClickedListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        // Shares its layout with CountdownCycleDialog, and this dialog leaves the prompt and title
        // views untouched.
        return R.layout.dialog_count_down_top;
    }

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

    public interface OnCountDownTopClickListener {
        /**
         * Receives true when the pin option is chosen.
         */
        void onClick(boolean isTop);
    }
}
