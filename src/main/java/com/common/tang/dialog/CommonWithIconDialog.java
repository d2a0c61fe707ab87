package com.common.tang.dialog;

import android.os.Bundle;

import com.solverio.countdown.R;

/**
 * 通用对话框
 */
public class CommonWithIconDialog extends MyDialog {
    /**
     * Both overloads set arguments on this single static instance.
     */
    static CommonWithIconDialog dialog=new CommonWithIconDialog();

    public static CommonWithIconDialog newInstance(int imageId,String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CommonWithIconDialog newInstance(String title,int imageId,String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        // Shares MyDialog's layout, so MyDialog's convertView renders it.
        return R.layout.dialog_common;
    }
}
