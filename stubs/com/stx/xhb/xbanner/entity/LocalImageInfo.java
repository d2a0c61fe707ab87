// Stand-in for the XBanner library (com.stx.xhb.xbanner): a banner item showing a bundled drawable.
package com.stx.xhb.xbanner.entity;

/**
 * A banner item whose data is a drawable resource id.
 */
public class LocalImageInfo {

    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    public Integer getXBannerUrl() {
        return bannerRes;
    }
}
