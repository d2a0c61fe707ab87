// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): one advert as the service describes it.
package com.thl.thl_advertlibrary.network.bean;

/**
 * One advert: its kind, title and free parameters (images, links, ids). The stand-in service has
 * none, so no instance is ever handed out by AdvertUtils.
 */
public class AdvertModel {

    private int advert_type;
    private String advert_title;
    private String advert_param_0;
    private String advert_param_1;
    private String advert_param_2;
    private String advert_param_3;
    private String advert_param_4;

    public int getAdvert_type() {
        return advert_type;
    }

    public String getAdvert_title() {
        return advert_title;
    }

    public String getAdvert_param_0() {
        return advert_param_0;
    }

    public String getAdvert_param_1() {
        return advert_param_1;
    }

    public String getAdvert_param_2() {
        return advert_param_2;
    }

    public String getAdvert_param_3() {
        return advert_param_3;
    }

    public String getAdvert_param_4() {
        return advert_param_4;
    }
}
