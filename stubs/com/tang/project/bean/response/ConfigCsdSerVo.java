// Stand-in for the maker's com.tang.project library: one customer-service contact from the server.
package com.tang.project.bean.response;

public class ConfigCsdSerVo {

    private String qq;
    private String email;
    private String wechat;
    private String phone;

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }
}
