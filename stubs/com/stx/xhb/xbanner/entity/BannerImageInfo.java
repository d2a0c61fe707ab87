// Stand-in for the XBanner library (com.stx.xhb.xbanner): a banner item that carries an advert.
package com.stx.xhb.xbanner.entity;

/**
 * A banner item whose data is an object (an advert); getXBannerUrl returns it.
 */
public class BannerImageInfo {

    private final Object bannerUrl;

    public BannerImageInfo(Object bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public Object getXBannerUrl() {
        return bannerUrl;
    }
}
