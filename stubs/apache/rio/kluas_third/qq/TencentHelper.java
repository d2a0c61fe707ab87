// Stand-in for the maker's sign-in library (apache.rio.kluas_third): QQ sign-in and share without the QQ SDK.
package apache.rio.kluas_third.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import apache.rio.kluas_third.StandInIdentity;
import apache.rio.kluas_third.qq.bean.QQUserInfo;

/**
 * QQ sign-in signs in the stand-in identity of this device (open id from the device id, nickname
 * "QQ用户", no avatar) and reports it to the listener on the main thread, as QQ's callback would.
 * Sharing records the share (getLastShare) and hands its text to the QQ / Qzone app when one is
 * installed; nothing more can be done without the QQ SDK.
 */
public class TencentHelper {

    public static final String STAND_IN_NICKNAME = "QQ用户";
    public static final String SHARE_QQ = "qq";
    public static final String SHARE_QZONE = "qzone";

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";

    private static Bundle lastShare;

    public static void toTencentlogin(Context context, TencentListener listener) {
        String openId = StandInIdentity.openId(context, "qq");
        QQUserInfo user = new QQUserInfo();
        user.setNickname(STAND_IN_NICKNAME);
        user.setFigureurl("");
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginSuccess(user, openId));
    }

    /** Shares a link to a QQ friend. True when it was handed to the installed QQ app. */
    public static boolean shareToQQ(Activity activity, String title, String summary, String targetUrl, String imageUrl) {
        return share(activity, SHARE_QQ, QQ_PACKAGE, title, summary, targetUrl, imageUrl);
    }

    /** Shares a link to Qzone. True when it was handed to the installed Qzone app. */
    public static boolean shareToQzone(Activity activity, String title, String summary, String targetUrl, String imageUrl) {
        return share(activity, SHARE_QZONE, QZONE_PACKAGE, title, summary, targetUrl, imageUrl);
    }

    /** The last share asked for: keys "target" (qq / qzone), "title", "summary", "targetUrl", "imageUrl"; null if none. */
    public static Bundle getLastShare() {
        return lastShare;
    }

    private static boolean share(Activity activity, String target, String pkg, String title, String summary,
                                 String targetUrl, String imageUrl) {
        Bundle share = new Bundle();
        share.putString("target", target);
        share.putString("title", title);
        share.putString("summary", summary);
        share.putString("targetUrl", targetUrl);
        share.putString("imageUrl", imageUrl);
        lastShare = share;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + "\n")
                + (summary == null ? "" : summary + "\n") + (targetUrl == null ? "" : targetUrl));
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
