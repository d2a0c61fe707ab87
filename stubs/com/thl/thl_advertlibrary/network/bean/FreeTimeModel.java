// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): the service's switch values.
package com.thl.thl_advertlibrary.network.bean;

/**
 * Switch values the advert service returns: F_PayConfirm ("0" hides the pay agreement box),
 * F_BeianCode and F_BeianUrl (the ICP filing line of the about screen).
 */
public class FreeTimeModel {

    private String F_PayConfirm;
    private String F_BeianCode;
    private String F_BeianUrl;

    public String getF_PayConfirm() {
        return F_PayConfirm;
    }

    public void setF_PayConfirm(String f_PayConfirm) {
        F_PayConfirm = f_PayConfirm;
    }

    public String getF_BeianCode() {
        return F_BeianCode;
    }

    public void setF_BeianCode(String f_BeianCode) {
        F_BeianCode = f_BeianCode;
    }

    public String getF_BeianUrl() {
        return F_BeianUrl;
    }

    public void setF_BeianUrl(String f_BeianUrl) {
        F_BeianUrl = f_BeianUrl;
    }
}
