/*
 * Serializable menu entry bean used by the menu adapters, which read menuIcon and menuName
 * directly from the public fields. Every field also has a getter and a setter, but the id setter
 * is named setIdStr.
 */
package com.solverio.countdown.bean;

import java.io.Serializable;

/**
 * 菜单列表item实体类
 */

public class MenuCellsItemInfo implements Serializable{

    /**
     * All fields are public, so any code can change them without going through the setters below.
     */
    public String id;
    public String menuGroupId;
    //条目名称
    public String menuName;
    /**
     * The menu adapters pass this straight to Glide, so it must be something Glide can load, such
     * as a URL or a path.
     */
    public String menuIcon;
    public String groupid;
    public int menuStatus;
    public int sortValue;
    /**
     * Kept as raw text; this class never parses it into a date.
     */
    public String crtTime;
    public int linkType;
    public String link;
    //是否是默认数据
    public boolean isDefault;

    public String getId() {
        return id;
    }

    /**
     * The only setter for id; a caller looking for setId will not find one.
     */
    public void setIdStr(String id) {
        this.id = id;
    }

    public String getMenuGroupId() {
        return menuGroupId;
    }

    public void setMenuGroupId(String menuGroupId) {
        this.menuGroupId = menuGroupId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public int getMenuStatus() {
        return menuStatus;
    }

    public void setMenuStatus(int menuStatus) {
        this.menuStatus = menuStatus;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
