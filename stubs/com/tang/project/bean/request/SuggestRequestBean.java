// Stand-in for the maker's com.tang.project library: the body of the feedback call.
package com.tang.project.bean.request;

public class SuggestRequestBean {

    private String message;
    private String mobile;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
