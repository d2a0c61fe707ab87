/*
 * Turns the server's share config into a share. showShareDialog picks a thumbnail resource and
 * builds the share dialog; each of its four targets dismisses the dialog and calls shareToWeChat
 * with a scene or shareToQQ with a Qzone flag. Both paths read the config at tap time, fall back
 * to an empty ConfigShareVo when none was loaded, and stop with a toast when it has no url. A
 * failed send ends in a toast naming the client to install.
 */
package com.common.tang.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import apache.rio.kluas_third.qq.TencentHelper;

import com.blankj.utilcode.util.LogUtils;
import com.solverio.countdown.R;
import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.config.GlobalInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares the app by the share config the server gave (GlobalInfo.configShareVo): WeChat friends
 * and moments through the WeChat SDK, QQ and Qzone through TencentHelper. The dialog is
 * MyDialogHelper's share dialog.
 */
public class ShareHelper {

    private static final String TAG = "ShareHelper";
    /** The app's id on the WeChat open platform (the one the server's payment orders carry). */
    private static final String WX_APP_ID = "wx0000000000000000";
    /** WeChat accepts a thumbnail of at most 32 KB; a 120 px square stays below it. */
    private static final int THUMB_SIZE = 120;

    /**
     * Used for resources, toasts and the SDK calls. The QQ paths need an Activity and get null
     * otherwise.
     */
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * Shows the share dialog. useAppIcon true (or iconId 0) takes the app's own icon as the
     * thumbnail of the shared link, else iconId.
     */
    public void showShareDialog(boolean useAppIcon, int iconId) {
        // For example, showShareDialog(false, R.mipmap.x) uses x, while showShareDialog(false, 0)
        // or any call with useAppIcon true uses the application icon.
        final int thumbId = useAppIcon || iconId == 0 ? context.getApplicationInfo().icon : iconId;
        // Each callback below dismisses the dialog before starting its share, so the dialog is
        // gone even when the share ends in a toast.
        AlertDialog dialog = MyDialogHelper.getInstance().createShareDialog(context, 0,
                R.mipmap.icon_share_wx, R.mipmap.icon_share_pyq, R.mipmap.icon_share_qq, R.mipmap.icon_share_qzone,
                new ShareCallback() {
                    @Override
                    public void onWX(AlertDialog dialog) {
                        dialog.dismiss();
                        shareToWeChat(SendMessageToWX.Req.WXSceneSession, thumbId);
                    }

                    @Override
                    public void onPYQ(AlertDialog dialog) {
                        dialog.dismiss();
                        shareToWeChat(SendMessageToWX.Req.WXSceneTimeline, thumbId);
                    }

                    @Override
                    public void onQQ(AlertDialog dialog) {
                        dialog.dismiss();
                        shareToQQ(false);
                    }

                    @Override
                    public void onQQZone(AlertDialog dialog) {
                        dialog.dismiss();
                        shareToQQ(true);
                    }

                    @Override
                    public void onCancle(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Returns a blank config when none has been loaded, so callers can read its fields without a
     * null check; they still check the url before sharing.
     */
    private ConfigShareVo shareConfig() {
        ConfigShareVo config = GlobalInfo.configShareVo;
        return config != null ? config : new ConfigShareVo();
    }

    private String titleOf(ConfigShareVo config) {
        if (!TextUtils.isEmpty(config.getTitle())) return config.getTitle();
        // When the server gave no title, the app's label is used as the title.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private void shareToWeChat(int scene, int thumbId) {
        ConfigShareVo config = shareConfig();
        if (TextUtils.isEmpty(config.getUrl())) {
            Toast.makeText(context, "暂未获取到分享内容，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = config.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = titleOf(config);
        message.description = config.getContent();
        Bitmap thumb = thumbOf(thumbId);
        if (thumb != null) message.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-stamped transaction gives each request its own id, which WeChat returns in its
        // response.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;

        boolean sent = false;
        try {
            // registerApp has to run before sendReq for the request to be accepted.
            IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
            api.registerApp(WX_APP_ID);
            // sendReq can't tell a missing WeChat (since Android 11 it isn't visible to it), so ask first.
            sent = api.isWXAppInstalled() && api.sendReq(req);
        } catch (Exception e) {
            LogUtils.e(TAG, "wechat share failed: " + e.getMessage());
        }
        // sent stays false when WeChat is missing, when sendReq returns false or when the SDK
        // throws, so all three cases reach the same toast.
        if (!sent) {
            Toast.makeText(context, "分享失败，请先安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToQQ(boolean qzone) {
        ConfigShareVo config = shareConfig();
        if (TextUtils.isEmpty(config.getUrl())) {
            Toast.makeText(context, "暂未获取到分享内容，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // TencentHelper takes an Activity, so a plain Context is passed as null.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // Both targets get the same title, content, url and image url; only the TencentHelper
        // method differs.
        boolean sent = qzone
                ? TencentHelper.shareToQzone(activity, titleOf(config), config.getContent(), config.getUrl(), config.getImgUrl())
                : TencentHelper.shareToQQ(activity, titleOf(config), config.getContent(), config.getUrl(), config.getImgUrl());
        if (!sent) {
            Toast.makeText(context, qzone ? "分享失败，请先安装QQ空间客户端" : "分享失败，请先安装QQ客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the resource and scales it to a THUMB_SIZE square. A 0 id, an undecodable resource
     * or an exception gives null, and the share then goes on without a thumbnail.
     */
    private Bitmap thumbOf(int resId) {
        if (resId == 0) return null;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap == null) return null;
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            // createScaledBitmap may return the source itself when no scaling is needed, so the
            // source is recycled only when a new bitmap was made.
            if (thumb != bitmap) bitmap.recycle();
            return thumb;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One method per button of the share dialog; each receives the dialog so it can dismiss it.
     */
    public interface ShareCallback {
        void onWX(AlertDialog dialog);

        void onPYQ(AlertDialog dialog);

        void onQQ(AlertDialog dialog);

        void onQQZone(AlertDialog dialog);

        void onCancle(AlertDialog dialog);
    }
}
