// Stand-in for the maker's payment library (apache.rio.kluas_third): the EventBus event carrying WeChat's payment answer.
package apache.rio.kluas_third.wx.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Posted on EventBus with WeChat's answer to a payment; WxMgr.handlerResp turns it into a result.
 */
public class WxPayMsg {

    private final BaseResp resp;

    public WxPayMsg(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
