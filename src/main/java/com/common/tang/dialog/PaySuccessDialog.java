package com.common.tang.dialog;

/**
 * Dialog shown after a successful payment: title, image and content over MyDialog's layout, with
 * the confirm button the caller sets.
 */
public class PaySuccessDialog extends MyDialog {

    public static PaySuccessDialog newInstance(String title, int imageId, String content) {
        PaySuccessDialog dialog = new PaySuccessDialog();
        initialDialog(title, imageId, content, dialog);
        return dialog;
    }
}
