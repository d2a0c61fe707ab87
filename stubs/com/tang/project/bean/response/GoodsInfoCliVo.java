// Stand-in for the maker's com.tang.project library: one VIP goods item (prices as text, duration in days, or lifelong).
package com.tang.project.bean.response;

import java.io.Serializable;

public class GoodsInfoCliVo implements Serializable {

    private String id;
    private String title;
    private String subTitle;
    private String disPrice;
    private String orgPrice;
    private int recommend;
    private int duration;
    private boolean lifelong;

    public String getId() {
        return id;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public int getRecommend() {
        return recommend;
    }
}
