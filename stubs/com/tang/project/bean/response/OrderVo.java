// Stand-in for the maker's com.tang.project library: a WeChat order made by the server (prepay_id is the order number).
package com.tang.project.bean.response;

import com.google.gson.annotations.SerializedName;

public class OrderVo {

    private String orderNo;
    private String appid;
    private String mch_id;
    private String nonce_str;
    @SerializedName("package")
    private String packageValue;
    private String prepay_id;
    private String timeStamp;
    private String sign;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPackage() {
        return packageValue;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
