// Stand-in for the maker's com.tang.project library: the share configuration from the server.
package com.tang.project.bean.response;

public class ConfigShareVo {

    private String title;
    private String content;
    private String url;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
