package com.common.tang.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.solverio.countdown.R;

import java.io.Serializable;

/**
 * Base of the rectangular dialogs (AgreementXia, AgreementZhao, CommonTTypeDialog): MyDialog in the
 * subclass's layout (same ids as dialog_common), whose content may instead be the spannable text
 * passed as "spannable_string", with clickable links.
 */
public abstract class RectangleDialog extends MyDialog {

    @Override
    public abstract int intLayoutId();

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
        Bundle bundle = getArguments();
        Serializable spannable = bundle == null ? null : bundle.getSerializable("spannable_string");
        if (spannable instanceof CharSequence) {
            TextView contentView = holder.getView(R.id.dialog_content);
            contentView.setText((CharSequence) spannable);
            // Makes the ClickText spans respond to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setHighlightColor(Color.TRANSPARENT);
        }
    }
}
