/*
 * Binds a layout to the fields of BaseClosedAdvertDialog: initView sets the content view, then
 * looks up the content containers and the two buttons that the base class works with.
 */
package com.common.tang.dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.solverio.countdown.R;
import com.thl.thl_advertlibrary.dialog.BaseClosedAdvertDialog;

public class ClosedAdvertDialog extends BaseClosedAdvertDialog {

    public ClosedAdvertDialog(AppCompatActivity context) {
        super(context);
    }

    @Override
    public void initView() {
        // setContentView must run before the findViewById calls, which search the layout set here.
        // The ids come from the com.tang.project R class, while the layout comes from this app's
        // R.
        setContentView(R.layout.dialog_interaction_ad);
        rl_content = findViewById(com.tang.project.R.id.rl_content);
        fl_content = findViewById(com.tang.project.R.id.fl_content);
        rl_content1 = findViewById(com.tang.project.R.id.rl_content1);
        bt_cancel = findViewById(com.tang.project.R.id.bt_cancel);
        bt_confirm = findViewById(com.tang.project.R.id.bt_confirm);
    }
}
