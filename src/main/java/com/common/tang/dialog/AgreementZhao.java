/*
 * Works the same way as AgreementXia: the factories store their inputs in the argument Bundle
 * under content, title, imageId and spannable_string. Only the layout, dialog_agreement_zhao,
 * differs.
 */
package com.common.tang.dialog;

import android.os.Bundle;

import com.tang.project.bean.MySpannableString;
import com.solverio.countdown.R;

public class AgreementZhao extends RectangleDialog {

    /**
     * Plain-text variant; no title or spannable body is stored.
     */
    public static AgreementZhao newInstance(int imageId, String content){
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        bundle.putInt("imageId",imageId);
        AgreementZhao dialog = new AgreementZhao();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Stores the title, image id and a Serializable spannable body together.
     */
    public static AgreementZhao newInstance(String title, int imageId, MySpannableString mySpannableString){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putInt("imageId",imageId);
        bundle.putSerializable("spannable_string", mySpannableString);
        AgreementZhao dialog = new AgreementZhao();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Only spannable_string is set; the other keys are absent from the arguments.
     */
    public static AgreementZhao newInstance(MySpannableString mySpannableString){
        Bundle bundle = new Bundle();
        bundle.putSerializable("spannable_string", mySpannableString);
        AgreementZhao dialog = new AgreementZhao();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Layout that the base class inflates for this dialog.
     */
    @Override
    public int intLayoutId() {
        return R.layout.dialog_agreement_zhao;
    }
}
