package com.solverio.countdown.bean;

import com.google.gson.GsonBuilder;
import com.solverio.countdown.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 计时类型。type is the popup index (生日 0, 纪念日 1, 倒数日 2, 累计日 3). countWay true counts the
 * days already passed (front layout "…已经"), false the days still to go (back layout "距离…").
 * cycle: 0 either, 1 always repeats, 2 never repeats. toString() is the JSON stored in
 * TimeBean.type, read back by TimeBean.getStrToBean.
 */
public class TimeType implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final TimeType BIRTHDAY = new TimeType("生日", 0, false, 1,
            "注：生日每年循环提醒，显示距离下一个生日还有多少天");
    public static final TimeType MEMORIAL = new TimeType("纪念日", 1, false, 1,
            "注：纪念日每年循环提醒，显示距离下一个纪念日还有多少天");
    public static final TimeType COUNTDOWN = new TimeType("倒数日", 2, false, 0,
            "注：倒数日显示距离未来某一天还有多少天，可选择每年循环");
    public static final TimeType TOTAL = new TimeType("累计日", 3, true, 2,
            "注：累计日显示从过去某一天到今天已经过了多少天");

    private String name;
    private int type;
    private boolean countWay;
    private int cycle;
    private String prompt;

    public TimeType() {
    }

    private TimeType(String name, int type, boolean countWay, int cycle, String prompt) {
        this.name = name;
        this.type = type;
        this.countWay = countWay;
        this.cycle = cycle;
        this.prompt = prompt;
    }

    public static List<TimeType> getTimeTypes() {
        List<TimeType> timeTypes = new ArrayList<>();
        timeTypes.add(BIRTHDAY);
        timeTypes.add(MEMORIAL);
        timeTypes.add(COUNTDOWN);
        timeTypes.add(TOTAL);
        return timeTypes;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean getCountWay() {
        return countWay;
    }

    public int getCycle() {
        return cycle;
    }

    public String getPrompt() {
        return prompt;
    }

    /**
     * The icon follows the type, so it is not part of the stored JSON (resource ids change between
     * builds).
     */
    public int getDrawableRes() {
        switch (type) {
            case 1:
                return R.mipmap.icon_type_memorial;
            case 2:
                return R.mipmap.icon_type_countdown;
            case 3:
                return R.mipmap.icon_type_total;
            default:
                return R.mipmap.icon_type_birthday;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeType)) return false;
        TimeType other = (TimeType) o;
        return type == other.type && countWay == other.countWay && cycle == other.cycle
                && (name == null ? other.name == null : name.equals(other.name))
                && (prompt == null ? other.prompt == null : prompt.equals(other.prompt));
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (countWay ? 1 : 0);
        result = 31 * result + cycle;
        result = 31 * result + (prompt != null ? prompt.hashCode() : 0);
        return result;
    }

    /**
     * JSON such as {"name":"生日","type":0,"countWay":false,"cycle":1,"prompt":"…"}.
     */
    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
