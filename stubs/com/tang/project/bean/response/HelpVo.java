// Stand-in for the maker's com.tang.project library: a help image from the server.
package com.tang.project.bean.response;

public class HelpVo {

    private String key;
    private String title;
    private String orgImg;

    public String getOrgImg() {
        return orgImg;
    }
}
