// Stand-in for the maker's sign-in/payment library (apache.rio.kluas_third): WeChat sign-in and pay without WeChat.
package apache.rio.kluas_third.wx.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import apache.rio.kluas_third.PayProvider;
import apache.rio.kluas_third.StandInIdentity;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.event.WxMsg;
import apache.rio.kluas_third.wx.event.WxPayMsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat requests. The answers come back as WeChat's do: posted on EventBus on the main thread
 * (WxMsg for sign-in, WxPayMsg for payment), for the screen to hand to WxMgr.handlerResp with its
 * listener.
 * Sign-in answers OK with the stand-in identity of this device (open id from the device id).
 * Payment asks PayProvider whether the order (the prepay id) was paid: OK if so, else ERR_COMM "未支付".
 */
public class WxRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void goLogin(Context context, WXchatListener listener) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.openId = StandInIdentity.openId(context, "wx");
        resp.code = "stand-in";
        resp.state = "login";
        MAIN.post(() -> EventBus.getDefault().post(new WxMsg(resp)));
    }

    public static void goPay(Context context, WxPayBean bean, WXchatListener listener) {
        PayResp resp = new PayResp();
        resp.prepayId = bean == null ? null : bean.getPrepayid();
        new Thread(() -> {
            boolean paid = PayProvider.current.pay(resp.prepayId);
            resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
            resp.errStr = paid ? null : "未支付";
            MAIN.post(() -> EventBus.getDefault().post(new WxPayMsg(resp)));
        }, "wx-pay-stand-in").start();
    }
}
