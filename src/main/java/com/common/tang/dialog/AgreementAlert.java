/*
 * Shows the first-launch consent prompt for a splash activity. It builds agreement text with two
 * tappable link spans, shows that text in an AgreementXia dialog, and routes the user's answer.
 * Accepting calls the activity's confirm(). Declining goes to onUserRejectAgreement, which shows a
 * reminder dialog on the first decline and exits the app on a later one. The static rejectedOnce
 * flag is the only state these paths share, and it lasts for the life of the process.
 */
package com.common.tang.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.common.tang.custom.ClickText;
import com.tang.project.R;
import com.tang.project.bean.MySpannableString;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.utils.MyUtils;
import com.thl.commonframe.config.AppConfig;
import com.thl.thl_advertlibrary.activity.Fhad_BaseSplashActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;

public class AgreementAlert  {

    /**
     * Set on the first decline and never reset here, so at most one reminder dialog is shown per
     * process.
     */
    private static boolean rejectedOnce;

    public static void showAlertForXia(Fhad_BaseSplashActivity mActivity) {
        String appName = AdvertConfig.appName;
        // The string resource must hold a format placeholder for the app name. The formatted HTML
        // is parsed by Html.fromHtml before the link spans are added, so the span offsets refer to
        // the rendered text.
        String agreementHtml = String.format(mActivity.getString(R.string.fhad_app_agreement), appName);
        MySpannableString mySpannableString = new MySpannableString(Html.fromHtml(agreementHtml));
        // Each link covers the four characters of its phrase: a phrase starting at index 12 gets
        // the span 12 to 16. The phrase must occur in the formatted text, or indexOf returns -1
        // and the span range starts before the text.
        mySpannableString.setSpan(
                new ClickText(mActivity, AppConfig.url_agreement, "用户协议", MyUtils.getColor(mActivity,
                        com.solverio.countdown.R.color.color_3549F0)),
                mySpannableString.toString().indexOf("用户协议"), mySpannableString.toString().indexOf("用户协议") + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mySpannableString.setSpan(
                new ClickText(mActivity, AppConfig.url_private, "隐私政策", MyUtils.getColor(mActivity,
                        com.solverio.countdown.R.color.color_3549F0)),
                mySpannableString.toString().indexOf("隐私政策"), mySpannableString.toString().indexOf("隐私政策") + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Empty title and image id 0; only the spannable body carries content.
        AgreementXia agreementXia = AgreementXia.newInstance("", 0, mySpannableString);
        // setOutCancel(false) means an outside tap can't dismiss the prompt without an answer.
        agreementXia.setOutCancel(false).setGravity(Gravity.CENTER)
                .setCancel("不同意", new OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                onUserRejectAgreement(mActivity);
            }
        }).setConfirm("同意并继续", new OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.confirm();
            }
        }).show(mActivity.getSupportFragmentManager());
    }

    /**
     * Handles a decline. On the first call it sets the flag and shows a non-cancelable reminder,
     * with one button that reopens the agreement and one that exits the app. Later calls take the
     * else branch.
     */
    public static void onUserRejectAgreement(Fhad_BaseSplashActivity mActivity) {
        if (!rejectedOnce) {
            rejectedOnce = true;
            // Inflated with no parent, so the AlertDialog's own container supplies the layout
            // params.
            View agreementAgainView = LayoutInflater.from(mActivity).inflate(R.layout.fhad_advert_helper_dialog_agreement_again, null,
                    false);
            AlertDialog.Builder agreementAgainBuilder = new AlertDialog.Builder(mActivity);
            agreementAgainBuilder.setView(agreementAgainView);
            agreementAgainBuilder.setCancelable(false);
            // show() creates the dialog window, so getWindow() below is read only after this call.
            AlertDialog agreementAgainDialog = agreementAgainBuilder.show();

            Window window = agreementAgainDialog.getWindow();
            if (window != null) {
                DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Width is 80% of the screen width in pixels, e.g. a 1080 px screen gives 864.
                lp.width = (int) (metrics.widthPixels * 0.8);
                window.setAttributes(lp);
                // A transparent background lets the inflated layout's own shape show without the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            Button btn_ok = agreementAgainView.findViewById(R.id.btn_ok);
            Button btn_cancel = agreementAgainView.findViewById(R.id.btn_cancel);
            TextView fhad_tv_agreement = agreementAgainView.findViewById(R.id.fhad_tv_agreement);
            fhad_tv_agreement.setText(Html.fromHtml(mActivity.getString(R.string.fhad_helper_app_agreement_again)));
            btn_ok.setOnClickListener(view -> {
                agreementAgainDialog.dismiss();
                // Reopens the agreement. Because rejectedOnce is now set, a second decline no longer
                // reaches this dialog.
                showAlertForXia(mActivity);
            });
            btn_cancel.setOnClickListener(view -> {
                agreementAgainDialog.dismiss();
                AppUtils.exitApp();
            });
        } else {
            // isNeedExitApp returns true as written, so a repeated decline exits; the confirm()
            // branch runs only if that method changes.
            if (isNeedExitApp()) {
                AppUtils.exitApp();
            }else {
                mActivity.confirm();
            }
        }
    }

    //返回是否需要退出应用
    private static boolean isNeedExitApp() {
        return true;
    }
}
