// Stand-in for the maker's sign-in library (apache.rio.kluas_third): a WeChat user as sign-in returns it.
package apache.rio.kluas_third.wx.bean;

/**
 * The signed-in WeChat user: open id, nickname and avatar address (headimgurl).
 */
public class WXUserInfo {

    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    @Override
    public String toString() {
        return "WXUserInfo{openid='" + openid + "', nickname='" + nickname + "', headimgurl='" + headimgurl + "'}";
    }
}
