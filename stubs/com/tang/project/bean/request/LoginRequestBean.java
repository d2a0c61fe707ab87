// Stand-in for the maker's com.tang.project library: the body of the login call (userType 1 mobile, 2 WeChat, 3 QQ).
package com.tang.project.bean.request;

import com.google.gson.GsonBuilder;

public class LoginRequestBean {

    private int userType;
    private String openid;
    private String nickname;
    private String avatar;
    private String mobile;
    private String packageName;
    private String channel;
    private String version;

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
