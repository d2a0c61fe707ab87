// Stand-in for the maker's payment library (apache.rio.kluas_third): the provider's "order paid" notice to the app's server.
package apache.rio.kluas_third;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Used only when a test has switched a payment stand-in to paid: as a payment provider does, it
 * tells the server that the order was paid, by POST {"order_no": "..."} to
 * &lt;host&gt;/pay/notify, host being the System property "countdown.host". Blocking; call it off
 * the main thread.
 */
public final class PayNotifier {

    private static final String TAG = "PayNotifier";

    private PayNotifier() {
    }

    /** True when the server took the notice: HTTP 2xx with the JSON code 200 (success). */
    public static boolean notifyPaid(String orderNo) {
        String host = System.getProperty("countdown.host");
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(orderNo)) {
            Log.w(TAG, "no server host or no order number: the payment is not notified");
            return false;
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("order_no", orderNo);
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(host + "/pay/notify").openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return false;
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(in.hasNext() ? in.next() : "{}").optInt("code") == 200;
            }
        } catch (Exception e) {
            Log.w(TAG, "pay notify failed", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
