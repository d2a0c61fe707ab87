/*
 * Builds the app's dialogs on androidx AlertDialog: progress dialogs, a video progress dialog, a
 * drafts exit prompt, a share sheet, a name edit dialog and an edit/delete options dialog. Each
 * builder inflates a layout, finds its controls and wires clicks. Every instance builder returns
 * its dialog unshown, and the exit and share dialogs hand the dialog to a callback that decides
 * when it closes. The static createEditDialog and showCycleEditDialog show at once and dismiss
 * themselves after a choice. Instance methods are reached through getInstance.
 */
package com.common.tang.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.common.tang.custom.RioImgText;
import com.common.tang.dialog.MediaProgressDialog;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.utils.GraphicUtils;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;

public class MyDialogHelper {

    /**
     * Shared instance, created on the first getInstance call. The class has no other state, so
     * every builder works only from its arguments.
     */
    public static MyDialogHelper instance;

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists, and the
     * inner test inside the lock stops two threads that both saw null from creating two instances.
     */
    public static MyDialogHelper getInstance() {
        if (instance == null) {
            synchronized (MyDialogHelper.class) {
                if (instance == null) {
                    instance = new MyDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the same layout as createAeParseProgress but keeps the layout's own message text. Back
     * presses and outside touches cannot close it, so the caller must show and dismiss it.
     */
    public AlertDialog createAEProgress(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ae_parse_progress_layout, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * Same progress dialog, with tv_msg set to content as given, even when it is empty.
     */
    public AlertDialog createAeParseProgress(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ae_parse_progress_layout, null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(content);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * Empty or null content keeps the layout's default text. The progress text view and bar are
     * handed to the dialog before init() is called, and the dialog is placed at the bottom of the
     * window.
     */
    public MediaProgressDialog createVideoProgressDialog(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_progress_lyt, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvVideoProgress = view.findViewById(R.id.tv_video_progress);
        ProgressBar progressBar = view.findViewById(R.id.progressbar);
        if (!TextUtils.isEmpty(content)) tvContent.setText(content);
        MediaProgressDialog mediaProgressDialog = new MediaProgressDialog(context);
        mediaProgressDialog.setView(view);
        mediaProgressDialog.setCancelable(false);
        mediaProgressDialog.setTvProgress(tvVideoProgress);
        mediaProgressDialog.setProgressBar(progressBar);
        mediaProgressDialog.init();
        mediaProgressDialog.setCanceledOnTouchOutside(false);
        mediaProgressDialog.getWindow().setGravity(Gravity.BOTTOM);
        return mediaProgressDialog;
    }

    /**
     * Returns the dialog without showing it. None of the three buttons dismisses it; each passes
     * the dialog to the callback, and with a null callback the buttons do nothing.
     */
    public AlertDialog showAeExitDialog(Context context, AeExitCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ae_drafts, null);
        TextView tvExit = view.findViewById(R.id.tv_exit);
        TextView tvSave = view.findViewById(R.id.tv_save);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
        dialog.setView(view);
        tvExit.setOnClickListener(v -> {
            if (callback != null) callback.onExit(dialog);
        });
        tvSave.setOnClickListener(v -> {
            if (callback != null) callback.onSave(dialog);
        });
        tvCancel.setOnClickListener(v -> {
            if (callback != null) callback.onCancle(dialog);
        });
        return dialog;
    }

    /**
     * Each method receives the dialog so the handler can dismiss it itself.
     */
    public interface AeExitCallback {
        void onSave(AlertDialog dialog);

        void onExit(AlertDialog dialog);

        void onCancle(AlertDialog dialog);
    }

    public AlertDialog createShareDialog(Context context, int title, int wx, int pyq, int qq, int qqZone, ShareHelper.ShareCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_bottom2, null);
        AlertDialog dialog = initialContent(context, wx, pyq, qq, qqZone, callback, view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Loading view on the TransparentDialog style that back presses and outside touches cannot
     * close.
     */
    public AlertDialog createCommonProgress(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.load_net_layout, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * A resource id above 0 replaces an icon. With 0 or less, share_wx and share_qq keep the
     * layout's icon, but share_pyq and share_qq_zone are hidden. For example, pyq=0 and qqZone=0
     * leave only the wx and qq entries.
     */
    private AlertDialog initialContent(Context context, int wx, int pyq, int qq, int qqZone, final ShareHelper.ShareCallback callback, View view) {
        RioImgText shareWX = view.findViewById(R.id.share_wx);
        if (wx > 0) shareWX.setImageResource(wx);
        RioImgText sharePyq = view.findViewById(R.id.share_pyq);
        if (pyq > 0) sharePyq.setImageResource(pyq);
        else sharePyq.setVisibility(View.GONE);
        RioImgText shareQQ = view.findViewById(R.id.share_qq);
        if (qq > 0) shareQQ.setImageResource(qq);
        RioImgText shareQQZone = view.findViewById(R.id.share_qq_zone);
        if (qqZone > 0) shareQQZone.setImageResource(qqZone);
        else shareQQZone.setVisibility(View.GONE);
        // This id comes from the com.lihang R class, so dialog_share_bottom2 must contain a view
        // with it.
        Button dialog_button = view.findViewById(com.lihang.R.id.dialog_button);
        ImageView iv_cancel = view.findViewById(R.id.img_my_cancel);
        //创建dialog
        final AlertDialog dialog = new AlertDialog.Builder(context, com.tang.v.R.style.dialog_share).create();
        dialog.setView(view);
        // The listeners call callback without a null check, so callback must be non-null before
        // any entry is tapped. The dialog is created first so each lambda can pass it on.
        shareWX.setOnClickListener(v -> callback.onWX(dialog));  //微信
        sharePyq.setOnClickListener(v -> callback.onPYQ(dialog));  //朋友圈
        shareQQ.setOnClickListener(v -> callback.onQQ(dialog));  //qq
        shareQQZone.setOnClickListener(v -> callback.onQQZone(dialog));  //qq空间
        // Both the button and the close image report onCancle, and neither dismisses the dialog on
        // its own.
        dialog_button.setOnClickListener(v -> callback.onCancle(dialog));  //取消
        iv_cancel.setOnClickListener(v -> callback.onCancle(dialog)); //取消
        return dialog;
    }

    private ImageView initialTitleImage(int title, View view) {
        ImageView imageView = view.findViewById(R.id.dialog_title_img);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(title);
        return imageView;
    }

    /**
     * Needs imageView to be measured already, otherwise getMeasuredHeight is 0 and the margin is
     * just 30dp. For example, a 120px image with 30dp equal to 90px gives a 150px top margin.
     */
    private void adjustMarginTopOfContent(View view, ImageView imageView) {
        //调整撑开
        LinearLayout content = view.findViewById(R.id.ll_share_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        int margin = imageView.getMeasuredHeight() / 2 + GraphicUtils.dp2px(30);
        params.topMargin = margin;
        content.setLayoutParams(params);
    }

    /**
     * Measures the image with no size limit so its natural height is known before layout, then
     * moves the share layout down by half of it. For example, a 120px image gives a 60px top
     * margin.
     */
    private void adjustShareContentLayoutPos(View view, ImageView imageView) {
        LinearLayout layout = view.findViewById(R.id.ll_share_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        //提前测量一下控件宽高
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layoutParams.setMargins(0, imageView.getMeasuredHeight() / 2, 0, 0);
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Shows at once. OK with empty text shows a toast and keeps the dialog open. Any other text
     * passes the EditText to sureListener and closes the dialog; TextUtils.isEmpty checks only for
     * null or zero length, so whitespace counts as text.
     */
    public static void createEditDialog(Context context, OnDialogClickListener sureListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_rename3, null); //获取自定义布局
        EditText et = v.findViewById(R.id.id_edit_text); //获得输入框控件的对象
        Button btCancel = v.findViewById(com.tang.project.R.id.btn_cancel);//获得退出按钮控件的对象
        Button btOk = v.findViewById(com.tang.project.R.id.btn_ok);//获得确定按钮控件的对象

        final AlertDialog dialog = new AlertDialog.Builder(context, com.tang.v.R.style.NiceDialogStyle).create();//创建一个消息框
        dialog.setView(v);//设置自定义布局

        dialog.show();//将消息框样式显示出来

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); //点击退出对话框
            }
        });

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et.getText().toString())) {
                    MyUtils.showToast(context, "昵称不能空！");
                } else {
                    if (sureListener != null) {
                        sureListener.onClick(et);
                    }
                    dialog.dismiss(); //不为空，关闭对话框
                }
            }
        });
    }

    /**
     * 显示编辑、删除选项对话框
     *
     * @param context
     */
    public static void showCycleEditDialog(Context context, OnAnyLayerClickListener listener) {
        // Shows at once. Edit and delete call listener when it is non-null and then close the
        // dialog, while cancel only closes it.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_cycle_edit, null); //获取自定义布局
        TextView tvEdit = v.findViewById(R.id.tv_edit); //获得编辑按钮控件的对象
        TextView tvDeleted = v.findViewById(R.id.tv_delete);//获得删除按钮控件的对象
        TextView tvCancel = v.findViewById(R.id.tv_cancel);//获得取消按钮控件的对象

        final AlertDialog dialog = new AlertDialog.Builder(context, com.tang.v.R.style.NiceDialogStyle).create();//创建一个消息框
        dialog.setView(v);//设置自定义布局

        dialog.show();//将消息框样式显示出来

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); //点击退出对话框
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit();
                }
                dialog.dismiss(); //关闭对话框
            }
        });

        tvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
                dialog.dismiss(); //关闭对话框
            }
        });
    }

    /**
     * Called from a click on the shown dialog, which is dismissed right after either method
     * returns.
     */
    public interface OnAnyLayerClickListener {
        void onEdit();

        void onDelete();
    }

}
