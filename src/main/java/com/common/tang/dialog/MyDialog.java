/*
 * Base class for the common dialogs: an optional title, content text, an optional title image, and
 * confirm and cancel buttons. Factories put the values into the argument Bundle, and onCreate
 * copies them into fields. Setters such as setConfirm and setCancel store button text and
 * listeners, then convertView binds everything to the layout. Each button and the close image runs
 * its listener, if one is set, and then dismisses the dialog. Subclasses change only the layout
 * through intLayoutId, so their layouts need the same view ids.
 */
package com.common.tang.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tang.helper.DialogTimer;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.utils.GraphicUtils;
import com.solverio.countdown.R;

import java.lang.ref.WeakReference;

public class MyDialog extends BaseNiceDialog {

    private static final int SINGLE_BUTTON_TYPE = 0;
    private static final int DOUBLE_BUTTON_TYPE = 1;
    /**
     * Filled from the argument Bundle in onCreate.
     */
    private String title;
    private String content;
    private int imageId;
    /**
     * Button texts and listeners come only from the setters and live in these fields, not in the
     * Bundle.
     */
    private String cancelText;
    private String sureText;
    private OnDialogClickListener sureListener;
    private OnDialogClickListener cancelListener;
    private OnDialogClickListener cancelImgListener;
    private int type = SINGLE_BUTTON_TYPE;
    /**
     * Only the four-argument factory sets this; getBoolean gives false for every other factory.
     */
    private boolean isCountDown;
    TextView titleView;
    /**
     * Passes a null title, so the title view is hidden.
     */
    public static MyDialog newInstance(int imageId, String content) {
        MyDialog dialog=new MyDialog();
        initialDialog(null, imageId, content, dialog);
        return dialog;
    }

    public static MyDialog newInstance(String title, int imageId, String content, boolean isCountDown) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putString("content", content);
        bundle.putBoolean("isCountDown", isCountDown);
        MyDialog dialog=new MyDialog();
        dialog.setArguments(bundle);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public static MyDialog newInstance(String title, int imageId, String content) {
        MyDialog dialog=new MyDialog();
        initialDialog(title, imageId, content, dialog);
        return dialog;
    }

    /**
     * Shared by the factories: writes content, imageId and title into the Bundle and centres the
     * dialog. A null title is stored as null and later hides the title view.
     */
    protected static void initialDialog(String title, int imageId, String content, MyDialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        dialog.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the fields are filled before convertView reads them.
        getArgumentsFromBundle();
    }

    private void getArgumentsFromBundle() {
        Bundle bundle = getArguments();

        if(bundle == null) return;

        content = bundle.getString("content");
        imageId = bundle.getInt("imageId");
        title = bundle.getString("title");
        isCountDown = bundle.getBoolean("isCountDown");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // titleView is fetched first because initialContentAndTitleImage uses it. That method also
        // stores the holder in viewHolder, which the three button methods read, so it must run
        // before them.
        titleView=holder.getView(R.id.dialog_title);
        initialContentAndTitleImage(holder);
        initialCancelButton(dialog);
        initialSureButton(dialog);
        initialCancelImg(dialog);
    }

    /**
     * The close image is optional in the layout; if it is absent, nothing is wired.
     */
    private void initialCancelImg(final BaseNiceDialog dialog) {
        ImageView cancelImgView = viewHolder.getView(R.id.img_my_cancel);
        if(cancelImgView!=null){
            cancelImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    if (cancelImgListener != null) cancelImgListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }

    }

    private void initialSureButton(final BaseNiceDialog dialog) {
        Button sureBtn = viewHolder.getView(R.id.btn_my_sure);
        if(isCountDown){
            // The countdown shows sureText when one is set, else the layout's text, and restores it
            // at the end. The WeakReference keeps the timer from holding the button alive.
            DialogTimer.startTimer(new WeakReference<>(sureBtn), TextUtils.isEmpty(sureText) ? sureBtn.getText().toString() : sureText,10,1);
        }
        // An empty sureText keeps the layout's own button text.
        if(!TextUtils.isEmpty(sureText)) sureBtn.setText(sureText);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) sureListener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    private void initialCancelButton(final BaseNiceDialog dialog) {
        Button cancelBtn = viewHolder.getView(R.id.btn_my_cancel);
        // With neither text nor listener, the whole left button container is hidden, leaving a
        // single-button dialog.
        if(TextUtils.isEmpty(cancelText) && cancelListener == null){
            viewHolder.getView(R.id.ll_left_btn).setVisibility(View.GONE);
        }else {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelText);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) cancelListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 调整内容布局的上下边距，让标题图片悬于内容布局的上面
     */
    private void adjustMarginTopHeightOfContentLayout() {
        ImageView imageView = viewHolder.getView(R.id.imageview_title_image);
        LinearLayout contentLayout = viewHolder.getView(R.id.ll_my_dialog_content);
        // The content layout's parent must be a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
        // Measured with UNSPECIFIED specs so the image reports its natural size before layout.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        // The top margin is half the image height, so the image overlaps the content's top edge by
        // half: a 120 px image gives a 60 px margin. Each side gets 30 dp.
        params.setMargins(GraphicUtils.dp2px(30),imageView.getMeasuredHeight()/2,GraphicUtils.dp2px(30),0);
        contentLayout.setLayoutParams(params);
        adjustMarginTopOfContent(imageView);
    }

    /**
     * 调整内容的上边距，以免被遮挡
     * @param imageView
     */
    private void adjustMarginTopOfContent(ImageView imageView) {
        TextView tvContent = viewHolder.getView(R.id.dialog_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        // Adds 40 dp to the same half height, e.g. 60 px plus 40 dp, so the text starts below the
        // part of the image that overlaps the content.
        layoutParams.topMargin = imageView.getMeasuredHeight()/2+GraphicUtils.dp2px(40);
        tvContent.setLayoutParams(layoutParams);
        showDiffWithLineNumWhenViewDrawDone(tvContent);
    }

    /**
     * 内容一行时居中，多行时居左
     * @param contentTv 用于显示内容的TextView
     */
    private void showDiffWithLineNumWhenViewDrawDone(final TextView contentTv){
        // The listener is never removed, so the check repeats on every layout pass and follows
        // later text changes.
        contentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The line count is only valid after layout, which is why an observer is used.
                if(contentTv.getLineCount()==1){
                    contentTv.setGravity(Gravity.CENTER);
                }else {
                    contentTv.setGravity(Gravity.START);
                }
            }
        });
    }

    private void initialContentAndTitleImage(ViewHolder holder) {
        viewHolder = holder;

        // Empty content leaves the layout's own text in place.
        if(!TextUtils.isEmpty(content)) viewHolder.setText(R.id.dialog_content, content);

        if(!TextUtils.isEmpty(title)){
            titleView.setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.dialog_title, title);
        } else {
            if(titleView !=null) titleView.setVisibility(View.GONE);
        }

        ImageView imageViewTitleImage = viewHolder.getView(R.id.imageview_title_image);
        // An imageId of 0, which is also the default for a missing key, hides the image.
        if (imageId == 0) {
            imageViewTitleImage.setVisibility(View.GONE);
        } else {
            imageViewTitleImage.setVisibility(View.VISIBLE);
            viewHolder.setImage(R.id.imageview_title_image, imageId);
        }
    }

    /**
     * These setters return this for chaining. They must be called before the view is built,
     * because convertView reads the fields at that point.
     */
    @Override
    public BaseNiceDialog setCancel(String cancelText, OnDialogClickListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public BaseNiceDialog setImgCancel(OnDialogClickListener cancelImgListener) {
        this.cancelImgListener = cancelImgListener;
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

}
