// Stand-in for the maker's sign-in library (apache.rio.kluas_third): the QQ sign-in callback.
package apache.rio.kluas_third.qq;

import apache.rio.kluas_third.qq.bean.QQUserInfo;

/**
 * Result of a QQ sign-in: the user and its open id, or the failure.
 */
public abstract class TencentListener {

    public void onLoginSuccess(QQUserInfo user, String openId) {
    }

    public abstract void onFailed(Exception e);
}
