// Stand-in for the maker's sign-in/payment library (apache.rio.kluas_third): the WeChat result callback.
package apache.rio.kluas_third.wx;

import apache.rio.kluas_third.wx.bean.WXUserInfo;

/**
 * Result of a WeChat sign-in (onLoginSuccess) or payment (onSuccess), or the failure of either.
 */
public abstract class WXchatListener {

    public void onLoginSuccess(WXUserInfo userInfo) {
    }

    public void onSuccess(String data) {
    }

    public abstract void onFailed(Exception e);
}
