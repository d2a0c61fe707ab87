package com.common.tang.dialog;

import android.os.Bundle;
import android.view.Gravity;

/**
 * Dialog shown after a successful payment: title, image and content over MyDialog's layout, with
 * the confirm button the caller sets.
 */
public class PaySuccessDialog extends MyDialog {

    public static PaySuccessDialog newInstance(String title, int imageId, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putString("content", content);
        PaySuccessDialog dialog = new PaySuccessDialog();
        dialog.setArguments(bundle);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }
}
