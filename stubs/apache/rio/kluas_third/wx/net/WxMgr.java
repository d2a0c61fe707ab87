// Stand-in for the maker's sign-in/payment library (apache.rio.kluas_third): turns WeChat answers into results.
package apache.rio.kluas_third.wx.net;

import android.text.TextUtils;

import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXUserInfo;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Reads a WeChat answer: a sign-in answer becomes the stand-in user (open id from the answer,
 * nickname "微信用户", no avatar) for onLoginSuccess; a payment answer becomes onSuccess (with the
 * prepay id) when paid, else onFailed.
 */
public class WxMgr {

    public static final String STAND_IN_NICKNAME = "微信用户";

    public static void handlerResp(BaseResp resp, WXchatListener listener) {
        if (resp == null || listener == null) {
            return;
        }
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (resp instanceof SendAuth.Resp) {
            if (ok) {
                WXUserInfo user = new WXUserInfo();
                user.setOpenid(resp.openId);
                user.setNickname(STAND_IN_NICKNAME);
                user.setHeadimgurl("");
                listener.onLoginSuccess(user);
            } else {
                listener.onFailed(new Exception(TextUtils.isEmpty(resp.errStr) ? "微信登录失败" : resp.errStr));
            }
        } else if (resp instanceof PayResp) {
            if (ok) {
                listener.onSuccess(((PayResp) resp).prepayId);
            } else {
                listener.onFailed(new Exception(TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr));
            }
        } else {
            listener.onFailed(new Exception("未知的微信应答"));
        }
    }
}
