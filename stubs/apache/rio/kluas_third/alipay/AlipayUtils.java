// Stand-in for the maker's payment library (apache.rio.kluas_third): Alipay payment without Alipay.
package apache.rio.kluas_third.alipay;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import apache.rio.kluas_third.PayProvider;
import apache.rio.kluas_third.alipay.event.AliPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment. The answer comes back as Alipay's does: an AliPayEvent posted on EventBus on the
 * main thread: "9000" when PayProvider says the order was paid, else unpaid ("4000"). The order
 * number is the out_trade_no of the order string (key=value form, or inside its biz_content JSON),
 * or the whole string when it names none.
 */
public class AlipayUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void ailiPay(String orderInfo, Context context) {
        String orderNo = orderNumber(orderInfo);
        new Thread(() -> post(PayProvider.current.pay(orderNo)
                ? result("9000", "支付成功")
                : result("4000", "未支付")), "alipay-stand-in").start();
    }

    static String orderNumber(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            return orderInfo;
        }
        String direct = null;
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = Uri.decode(pair.substring(eq + 1));
            if ("out_trade_no".equals(key)) {
                direct = value;
            } else if ("biz_content".equals(key) && direct == null) {
                try {
                    direct = new JSONObject(value).optString("out_trade_no", null);
                } catch (Exception ignored) {
                }
            }
        }
        if (direct == null) {
            try {
                JSONObject json = new JSONObject(orderInfo);
                direct = json.optString("out_trade_no", null);
                if (direct == null && json.has("biz_content")) {
                    direct = new JSONObject(json.getString("biz_content")).optString("out_trade_no", null);
                }
            } catch (Exception ignored) {
            }
        }
        return TextUtils.isEmpty(direct) ? orderInfo : direct;
    }

    private static Map<String, String> result(String status, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("memo", memo);
        map.put("result", "");
        return map;
    }

    private static void post(Map<String, String> result) {
        MAIN.post(() -> EventBus.getDefault().post(new AliPayEvent(result)));
    }
}
