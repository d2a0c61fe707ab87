/*
 * MyDialog shown centred with the dialog_delete layout. Both factories fill the same Bundle keys
 * that MyDialog reads.
 */
package com.common.tang.dialog;

import android.os.Bundle;
import android.view.Gravity;

import com.solverio.countdown.R;

/**
 * 删除对话框
 */
public class DeleteDialog extends MyDialog {
    /**
     * Without a title key the title view is hidden, and an imageId of 0 hides the title image.
     */
    public static DeleteDialog newInstance(int imageId,String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        DeleteDialog dialog=new DeleteDialog();
        dialog.setArguments(bundle);
        // Gravity is set on the instance here, before the dialog is shown.
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public static DeleteDialog newInstance( String title,int imageId,String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        DeleteDialog dialog=new DeleteDialog();
        dialog.setArguments(bundle);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_delete;
    }
}
