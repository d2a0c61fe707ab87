/*
 * ProgressDialog that swaps in the load_net_layout content and turns off background dimming.
 */
package com.common.tang.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.solverio.countdown.R;

public class LoadNetDialog extends ProgressDialog {

    public LoadNetDialog(Context context) {
        super(context);
    }

    public LoadNetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so that this layout replaces the default progress view.
        setContentView(R.layout.load_net_layout);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        attributes.dimAmount = 0;
        window.setAttributes(attributes);
    }
}
