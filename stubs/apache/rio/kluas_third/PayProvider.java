// Stand-in for the maker's payment library (apache.rio.kluas_third): the payment provider behind WeChat and Alipay pay.
package apache.rio.kluas_third;

/**
 * Answers whether an order was paid; WxRequest.goPay and AlipayUtils.ailiPay ask it off the main
 * thread. No billing service can be had here: the provider in use answers unpaid. Only a test puts
 * another in its place.
 */
public abstract class PayProvider {

    public static final PayProvider UNPAID = new PayProvider() {
        @Override
        public boolean pay(String orderNo) {
            return false;
        }
    };

    public static volatile PayProvider current = UNPAID;

    public abstract boolean pay(String orderNo);
}
