// Stand-in for the maker's com.tang.project library: the server's user (guest or signed in) with its VIP state; toString() is its JSON.
package com.tang.project.bean.response;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class UserVo implements Serializable {

    private String id;
    private String token;
    private String deviceId;
    private String openid;
    /** 0 guest, 1 mobile, 2 WeChat, 3 QQ. */
    private int userType;
    private String nickname;
    private String avatar;
    private String mobile;
    /** 0 none, 1 VIP (see vipExpireDate). */
    private int vip;
    /** "yyyy-MM-dd HH:mm:ss"; a lifelong VIP runs to 2099-12-31 23:59:59. */
    private String vipExpireDate;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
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

    public int getVip() {
        return vip;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
