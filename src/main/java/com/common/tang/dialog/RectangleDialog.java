package com.common.tang.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.project.listener.OnDialogClickListener;
import com.solverio.countdown.R;

import java.io.Serializable;

/**
 * Base of the rectangular dialogs (AgreementXia, AgreementZhao, CommonTTypeDialog): an optional
 * title and title image, a plain or spannable content whose links are clickable, and a cancel and
 * a confirm button. Subclasses give the layout; it uses the same ids as dialog_common.
 */
public abstract class RectangleDialog extends BaseNiceDialog {

    private String title;
    private String content;
    private int imageId;
    private CharSequence spannableContent;
    private String cancelText;
    private String sureText;
    private OnDialogClickListener sureListener;
    private OnDialogClickListener cancelListener;
    private OnDialogClickListener cancelImgListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    private void getArgumentsFromBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        title = bundle.getString("title");
        content = bundle.getString("content");
        imageId = bundle.getInt("imageId");
        Serializable spannable = bundle.getSerializable("spannable_string");
        spannableContent = spannable instanceof CharSequence ? (CharSequence) spannable : null;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        viewHolder = holder;
        initialTitle();
        initialImage();
        initialContent();
        initialCancelButton(dialog);
        initialSureButton(dialog);
        initialCancelImg(dialog);
    }

    private void initialTitle() {
        TextView titleView = viewHolder.getView(R.id.dialog_title);
        if (titleView == null) return;
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    private void initialImage() {
        ImageView imageView = viewHolder.getView(R.id.imageview_title_image);
        if (imageView == null) return;
        // 0 is never a valid resource id, so it means "no image".
        if (imageId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageId);
        }
    }

    private void initialContent() {
        TextView contentView = viewHolder.getView(R.id.dialog_content);
        if (contentView == null) return;
        if (spannableContent != null) {
            contentView.setText(spannableContent);
            // Makes the ClickText spans respond to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setHighlightColor(Color.TRANSPARENT);
        } else if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    private void initialCancelButton(final BaseNiceDialog dialog) {
        TextView cancelBtn = viewHolder.getView(R.id.btn_my_cancel);
        // With no text and no listener the cancel side is hidden.
        if (TextUtils.isEmpty(cancelText) && cancelListener == null) {
            View leftBtn = viewHolder.getView(R.id.ll_left_btn);
            if (leftBtn != null) leftBtn.setVisibility(View.GONE);
            if (cancelBtn != null) cancelBtn.setVisibility(View.GONE);
            return;
        }
        if (cancelBtn == null) return;
        cancelBtn.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(cancelText)) cancelBtn.setText(cancelText);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissAllowingStateLoss();
                if (cancelListener != null) cancelListener.onClick(v);
            }
        });
    }

    private void initialSureButton(final BaseNiceDialog dialog) {
        TextView sureBtn = viewHolder.getView(R.id.btn_my_sure);
        if (sureBtn == null) return;
        if (!TextUtils.isEmpty(sureText)) sureBtn.setText(sureText);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissAllowingStateLoss();
                if (sureListener != null) sureListener.onClick(v);
            }
        });
    }

    private void initialCancelImg(final BaseNiceDialog dialog) {
        View cancelImg = viewHolder.getView(R.id.img_my_cancel);
        if (cancelImg == null) return;
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissAllowingStateLoss();
                if (cancelImgListener != null) cancelImgListener.onClick(v);
            }
        });
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(String cancelText, OnDialogClickListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String sureText, OnDialogClickListener sureListener) {
        this.sureText = sureText;
        this.sureListener = sureListener;
        return this;
    }

    @Override
    public BaseNiceDialog setImgCancel(OnDialogClickListener cancelImgListener) {
        this.cancelImgListener = cancelImgListener;
        return this;
    }
}
