/*
 * Enumerates background categories. Each has a position, a display name, a sortName that is
 * substituted into the MyConstant.timeBackground URL template, and a count of numbered images.
 * getAllBackground expands a display name into URLs through getSingleBackground, and for ALL's
 * name it combines every non-ALL category listed in MyConstant.timeBackgrounds.
 */
package com.solverio.countdown.bean;

import com.common.tang.config.MyConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景图类型实体类
 */

public enum TimeBackground {

    ALL(0, "全部", "all", 26),
    PURE(1, "纯色", "blank", 5),
    BEAUTIFUL(2, "唯美", "aestheticism", 15),
    FLOWERS(3, "花海", "flower", 6);
    private List<String> urls;
    private String name;
    private int pos;
    private String sortName;
    private int num;

    TimeBackground(int pos, String name, String sortName, int num) {
        this.pos = pos;
        this.name = name;
        this.sortName = sortName;
        this.num = num;
    }

    //根据名称获得类型
    public static TimeBackground fromType(String type) {
        // Matches on the display name, not on sortName. Unknown or null input falls back to ALL.
        for (TimeBackground bg : values()) {
            if (bg.name.equals(type)) {
                return bg;
            }
        }
        return ALL;
    }

    public static List<String> getAllBackground(String type) {
        List<String> urlList = new ArrayList<>();
        // A null type throws here. The non-ALL constants declare 5 + 15 + 6 = 26 images, which is
        // the count recorded on ALL.
        if (type.equals("全部")) {
            for (TimeBackground bg : MyConstant.timeBackgrounds) {
                if (!bg.getName().equals("全部")) {
                    getSingleBackground(bg, urlList);
                }
            }
        } else {
            urlList = getSingleBackground(fromType(type), urlList);
        }
        return urlList;
    }

    public static List<String> getSingleBackground(TimeBackground bg, List<String> urlList) {
        // Numbers run from 1 to num inclusive. For example, PURE yields five URLs with %type% set
        // to blank and %n% from 1 to 5, all appended to and returned in the caller's list.
        for (int i = 1; i <= bg.num; i++) {
            String url = MyConstant.timeBackground.replace("%type%", bg.getSortName()).replace("%n%", "" + i);
            urlList.add(url);
        }
        return urlList;
    }

    public int getPos() {
        return pos;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getSortName() {
        return sortName;
    }

    //全部背景图路径
    public static List<String> getBgUrls(int pos) {

        List<String> urls = new ArrayList<>();
        for (TimeBackground bg : TimeBackground.values()) {
            String url = MyConstant.timeBackground.replace("[type]", bg.name).replace("[n]", "" + bg.pos);
            urls.add(url);
        }
        return urls;
    }

}
