// Stand-in for the maker's payment library (apache.rio.kluas_third): a WeChat pay request.
package apache.rio.kluas_third.wx.bean;

/**
 * The fields of a WeChat pay request as the server's order gives them. The prepay id names the
 * order towards the payment provider.
 */
public class WxPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPackage(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "WxPayBean{appid='" + appid + "', partnerid='" + partnerid + "', prepayid='" + prepayid
                + "', package='" + packageValue + "', noncestr='" + noncestr + "', timestamp='" + timestamp
                + "', sign='" + sign + "'}";
    }
}
