// Stand-in for the maker's com.tang.project library: the envelope of every server answer (code, msg, data).
package com.tang.project.bean;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {

    /** Code of a successful answer; MyUtils.isResponseSuccess checks for it. */
    public static final int CODE_SUCCESS = 200;
    /** Code of an answer whose login token is unknown or expired; MyUtils.isResponseInvalid checks for it. */
    public static final int CODE_INVALID = 401;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
