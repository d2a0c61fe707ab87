/*
 * RectangleDialog subclass whose factories pack their inputs into the argument Bundle under the
 * keys content, title, imageId and spannable_string, and whose layout is dialog_agreement_xia.
 * AgreementAlert builds it with the three-argument factory.
 */
package com.common.tang.dialog;

import android.os.Bundle;

import com.tang.project.bean.MySpannableString;
import com.solverio.countdown.R;

public class AgreementXia extends RectangleDialog {

    /**
     * Data passed through setArguments is kept when the fragment is recreated, unlike constructor
     * parameters.
     */
    public static AgreementXia newInstance(int imageId, String content){
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        bundle.putInt("imageId",imageId);
        AgreementXia dialog = new AgreementXia();
        dialog.setArguments(bundle);
        return dialog;
    }


    public static AgreementXia newInstance(String title, int imageId, MySpannableString mySpannableString){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putInt("imageId",imageId);
        // MySpannableString goes in as a Serializable, so it has to stay serializable for the
        // Bundle to hold it.
        bundle.putSerializable("spannable_string", mySpannableString);
        AgreementXia dialog = new AgreementXia();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static AgreementXia newInstance(MySpannableString mySpannableString){
        Bundle bundle = new Bundle();
        bundle.putSerializable("spannable_string", mySpannableString);
        AgreementXia dialog = new AgreementXia();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Layout that the base class inflates for this dialog.
     */
    @Override
    public int intLayoutId() {
        return R.layout.dialog_agreement_xia;
    }
}
