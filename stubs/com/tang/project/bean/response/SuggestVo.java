// Stand-in for the maker's com.tang.project library: a feedback entry as the server stored it.
package com.tang.project.bean.response;

public class SuggestVo {

    private String id;
    private String userId;
    private String message;
    private String mobile;
    private String createTime;
}
