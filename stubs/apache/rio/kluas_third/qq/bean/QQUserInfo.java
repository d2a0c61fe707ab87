// Stand-in for the maker's sign-in library (apache.rio.kluas_third): a QQ user as sign-in returns it.
package apache.rio.kluas_third.qq.bean;

/**
 * The signed-in QQ user: open id, nickname and avatar address (figureurl).
 */
public class QQUserInfo {

    private String openId;
    private String nickname;
    private String figureurl;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    @Override
    public String toString() {
        return "QQUserInfo{openId='" + openId + "', nickname='" + nickname + "', figureurl='" + figureurl + "'}";
    }
}
