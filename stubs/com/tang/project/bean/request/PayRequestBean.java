// Stand-in for the maker's com.tang.project library: the body of the order calls (payType 1 WeChat, 2 Alipay).
package com.tang.project.bean.request;

public class PayRequestBean {

    private int payType;
    private String goodsId;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
