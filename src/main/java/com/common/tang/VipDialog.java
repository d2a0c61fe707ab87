package com.common.tang;

import com.common.tang.dialog.MyDialog;

/**
 * The VIP prompt: a title image and a text over the dialog_common layout of MyDialog, with an
 * optional left button (setCancel, e.g. the free unlock) and the join button (setConfirm).
 */
public class VipDialog extends MyDialog {

    public static VipDialog newInstance(int imageId, String content) {
        VipDialog dialog = new VipDialog();
        initialDialog(null, imageId, content, dialog);
        return dialog;
    }
}
