// Stand-in for the maker's com.tang.project library: click callback of the dialogs' buttons.
package com.tang.project.listener;

import android.view.View;

public interface OnDialogClickListener {
    void onClick(View view);
}
