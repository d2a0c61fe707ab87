/*
 * RectangleDialog variant that uses the dialog_t_type layout. Its factories put a title, content,
 * imageId or a spannable body into the argument Bundle.
 */
package com.common.tang.dialog;

import android.os.Bundle;

import com.tang.project.bean.MySpannableString;
import com.solverio.countdown.R;

public class CommonTTypeDialog extends RectangleDialog {
    /**
     * Delegates to the two-argument factory with an empty title string.
     */
    public static CommonTTypeDialog newInstance(String content){
        return  newInstance("", content);
    }

    public static CommonTTypeDialog newInstance(String title, String content){
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        CommonTTypeDialog dialog=new CommonTTypeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * The only factory here that sets imageId; the others leave that key out of the Bundle.
     */
    public static CommonTTypeDialog newInstance(String title,int imageId,String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        bundle.putString("title", title);
        CommonTTypeDialog dialog = new CommonTTypeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Passes the body as a Serializable MySpannableString instead of plain content text.
     */
    public static CommonTTypeDialog newInstance(String title,MySpannableString mySpannableString){
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("spannable_string", mySpannableString);
        CommonTTypeDialog dialog=new CommonTTypeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Layout that the base class inflates for this dialog.
     */
    @Override
    public int intLayoutId() {
        return R.layout.dialog_t_type;
    }
}
