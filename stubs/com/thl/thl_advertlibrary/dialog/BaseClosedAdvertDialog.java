// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): the base of the "close advert" dialog.
package com.thl.thl_advertlibrary.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A dialog whose subclass gives the layout in initView() and assigns the view fields. The advert
 * area fl_content stays empty (there are no adverts); both buttons close the dialog.
 */
public abstract class BaseClosedAdvertDialog extends Dialog {

    public RelativeLayout rl_content;
    public FrameLayout fl_content;
    public RelativeLayout rl_content1;
    public Button bt_cancel;
    public Button bt_confirm;

    public BaseClosedAdvertDialog(AppCompatActivity context) {
        super(context);
    }

    /** Sets the content view and assigns rl_content, fl_content, rl_content1, bt_cancel, bt_confirm. */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        View.OnClickListener close = v -> dismiss();
        if (bt_cancel != null) {
            bt_cancel.setOnClickListener(close);
        }
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(close);
        }
    }
}
