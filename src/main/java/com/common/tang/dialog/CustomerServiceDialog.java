/*
 * MyDialog that shows the dialog_service layout.
 */
package com.common.tang.dialog;

import android.os.Bundle;

import com.solverio.countdown.R;

/**
 * 客服中心 对话框
 */
public class CustomerServiceDialog extends MyDialog {

    public static CustomerServiceDialog newInstance(String title,int imageId,String content){
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putString("content", content);
        CustomerServiceDialog dialog = new CustomerServiceDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * No arguments are set, so MyDialog's bundle read returns early. Title and content stay null
     * and imageId stays 0, which hides both the title and the title image.
     */
    public static CustomerServiceDialog newInstance() {
        return new CustomerServiceDialog();
    }
    @Override
    public int intLayoutId() {
        return R.layout.dialog_service;
    }

}
