// Stand-in for the maker's H5 library (cn.sqcat.h5lib): acts on a tapped advert banner by its kind.
package cn.sqcat.h5lib.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sqcat.h5lib.web.H5WebActivity;

import com.stx.xhb.xbanner.XBanner;

/**
 * Opens what a tapped banner points to. Kinds: 1 a web page (param_3 base address, param_1 link),
 * 2 an inner page of the app (param_1 names it, handed to the callback), 3 a WeChat mini program
 * (param_1 app id, param_2 user name, param_3 path, handed to the callback), 4 a link opened
 * outside the app (param_1).
 */
public class BannerUtils {

    public static final int TYPE_WEB = 1;
    public static final int TYPE_INNER_PAGE = 2;
    public static final int TYPE_MINI_PROGRAM = 3;
    public static final int TYPE_BROWSER = 4;

    private static final BannerUtils INSTANCE = new BannerUtils();

    public static BannerUtils get() {
        return INSTANCE;
    }

    public void clickBanner(XBanner banner, Activity activity, int advertType, String userId, String param1,
                            String param2, String param3, String jsFunction, BannerInnerPageCallBack callBack) {
        switch (advertType) {
            case TYPE_WEB:
                H5WebActivity.onStart(activity, param3, param1, jsFunction, userId, false);
                break;
            case TYPE_INNER_PAGE:
                if (callBack != null) {
                    callBack.goInnerPage(param1);
                }
                break;
            case TYPE_MINI_PROGRAM:
                if (callBack != null) {
                    callBack.toSmallProgram(activity, param1, param2, param3);
                }
                break;
            case TYPE_BROWSER:
                if (!TextUtils.isEmpty(param1)) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(param1)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                break;
            default:
                break;
        }
    }
}
