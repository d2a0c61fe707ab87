// Stand-in for the maker's H5 library (cn.sqcat.h5lib): what a banner tap hands back to the host.
package cn.sqcat.h5lib.util;

import android.content.Context;

/**
 * Banner taps that the host handles itself: an inner page of the app, or a WeChat mini program.
 */
public interface BannerInnerPageCallBack {

    void goInnerPage(String advertParamName);

    void toSmallProgram(Context context, String appId, String userName, String path);
}
