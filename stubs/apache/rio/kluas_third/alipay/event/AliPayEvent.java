// Stand-in for the maker's payment library (apache.rio.kluas_third): the EventBus event carrying Alipay's answer.
package apache.rio.kluas_third.alipay.event;

import java.util.Map;

/**
 * Posted on EventBus with Alipay's result map (resultStatus, result, memo).
 */
public class AliPayEvent {

    private final Map<String, String> result;

    public AliPayEvent(Map<String, String> result) {
        this.result = result;
    }

    public Map<String, String> getResult() {
        return result;
    }
}
