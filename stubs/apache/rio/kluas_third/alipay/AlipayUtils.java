// Stand-in for the maker's payment library (apache.rio.kluas_third): Alipay payment without Alipay.
package apache.rio.kluas_third.alipay;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import apache.rio.kluas_third.PayNotifier;
import apache.rio.kluas_third.alipay.event.AliPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment. The answer comes back as Alipay's does: an AliPayEvent posted on EventBus on the
 * main thread. It answers unpaid (resultStatus "4000"), unless a test switched setTestPaid(true):
 * then the server is told the order was paid and the answer is "9000" when it took it ("6002"
 * otherwise). The order number is the out_trade_no of the order string (key=value form, or inside
 * its biz_content JSON), or the whole string when it names none.
 */
public class AlipayUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean testPaid;

    /**
     * FOR TESTS ONLY. With true, the Alipay stand-in answers paid (after notifying the server);
     * default false: every payment answers unpaid.
     */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void ailiPay(String orderInfo, Context context) {
        if (!testPaid) {
            post(result("4000", "未支付"));
            return;
        }
        String orderNo = orderNumber(orderInfo);
        new Thread(() -> post(PayNotifier.notifyPaid(orderNo)
                ? result("9000", "支付成功")
                : result("6002", "支付结果未能通知服务器")), "alipay-stand-in").start();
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
