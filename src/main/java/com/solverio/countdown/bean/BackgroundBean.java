/*
 * LitePal-backed record holding a background URL and used as a single row. getBackgroundBean reads
 * the first stored record, saveOrUpdateUrl creates or rewrites it, and getBackgroundBeanUrl
 * returns its URL. The isVip and backgroundType fields are set only through the constructors and
 * setters.
 */
package com.solverio.countdown.bean;

import com.tang.project.bean.BaseLitePalSupport;

import org.litepal.LitePal;

public class BackgroundBean extends BaseLitePalSupport {
    private String backgroundUrl;
    private boolean isVip;
    private int backgroundType;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BackgroundBean(String backgroundUrl, boolean isVip) {
        this.backgroundUrl = backgroundUrl;
        this.isVip = isVip;
    }

    public BackgroundBean(String backgroundUrl, int backgroundType) {
        this.backgroundUrl = backgroundUrl;
        this.backgroundType = backgroundType;
    }

    public BackgroundBean() {
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }

    /**
     * With no stored row, a fresh bean is saved; otherwise the found row is updated by its id. In
     * both branches save() then runs once more on the same bean.
     */
    public static void saveOrUpdateUrl(String url) {
        BackgroundBean backgroundBean = getBackgroundBean();
        if (backgroundBean == null) {
            backgroundBean = new BackgroundBean();
            backgroundBean.setBackgroundUrl(url);
            backgroundBean.save();
        }else {
            backgroundBean.setBackgroundUrl(url);
            backgroundBean.update(backgroundBean.getId());
        }
        backgroundBean.save();
    }

    /**
     * Returns the first row in table order. A database exception is logged and turned into null.
     */
    public static BackgroundBean getBackgroundBean() {
        try {
            return LitePal.findFirst(BackgroundBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When no row exists, calling getBackgroundUrl on null throws. That exception is caught here,
     * so callers receive an empty string instead.
     */
    public static String getBackgroundBeanUrl() {
        try {
            return getBackgroundBean().getBackgroundUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
