// Stand-in for the maker's sign-in library (apache.rio.kluas_third): the EventBus event carrying WeChat's sign-in answer.
package apache.rio.kluas_third.wx.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Posted on EventBus with WeChat's answer to a sign-in; WxMgr.handlerResp turns it into a result.
 */
public class WxMsg {

    private final BaseResp resp;

    public WxMsg(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
