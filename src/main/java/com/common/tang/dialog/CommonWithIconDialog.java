/*
 * MyDialog with the dialog_common layout; MyDialog.onCreate reads the content, title and imageId
 * keys set here.
 */
package com.common.tang.dialog;

import android.os.Bundle;

import com.solverio.countdown.R;

/**
 * 通用对话框
 */
public class CommonWithIconDialog extends MyDialog {
    /**
     * With no title key, MyDialog hides the title view. Unlike MyDialog's own factories, neither
     * factory here calls setGravity.
     */
    public static CommonWithIconDialog newInstance(int imageId,String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        CommonWithIconDialog dialog=new CommonWithIconDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CommonWithIconDialog newInstance(String title,int imageId,String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        CommonWithIconDialog dialog=new CommonWithIconDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common;
    }
}
