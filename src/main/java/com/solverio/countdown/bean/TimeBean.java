/*
 * LitePal-persisted countdown entry that also feeds the multi-type list adapter. Its type field
 * stores a JSON-encoded TimeType, which getStrToBean parses with Gson. The constructor and setType
 * use the parsed countWay to set itemType, which picks the list layout. Static helpers seed
 * default entries, query entries with pinned ones first, filter them by TimeType type, clear every
 * pin asynchronously and load one entry by id, logging database exceptions.
 */
package com.solverio.countdown.bean;

import android.content.ContentValues;

import com.bigkoo.pickerview.utils.ChinaDate;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.tang.config.MyConstant;
import com.google.gson.GsonBuilder;
import com.tang.project.bean.BaseLitePalSupport;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class TimeBean extends BaseLitePalSupport implements MultiItemEntity {
    private long id;
    private String background, content;
    /**
     * Pinned flag. Queries sort by it descending so pinned entries come first, and updateTop
     * clears it on every row.
     */
    private boolean top;
    private String date;
    private boolean cycle;
    private int year, month, day;
    /**
     * 1 when the parsed TimeType's getCountWay() is true, 2 when it is false. It keeps its
     * previous value, 0 by default, if type is null or empty.
     */
    private int itemType;
    private String type;
    private int calendarType;

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    public TimeBean() {
    }

    public TimeBean(String background, String type, int year, int month, int day, boolean
            top, boolean cycle, String content, int calendarType) {
        this.background = background;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.top = top;
        this.content = content;
        this.cycle = cycle;
        this.calendarType = calendarType;

        //倒数日显示
        TimeType timeType = getStrToBean(type);
        if (timeType != null) {
            if (timeType.getCountWay()) {
                itemType = 1;
            } else {
                itemType = 2;
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        // Keeps itemType in step with the new type, using the same countWay rule as the
        // constructor. A malformed type string makes Gson throw out of this setter.
        TimeType timeType = getStrToBean(type);
        if (timeType != null) {
            if (timeType.getCountWay()) {
                itemType = 1;
            } else {
                itemType = 2;
            }
        }
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * calendarType 2 selects lunar formatting. Any other value, such as the 1 used by the default
     * entries, goes to ChinaDate.getDay.
     */
    public static String getDateStr(int y, int m, int d, int calendarType, boolean cycle) {
        if (calendarType == 2) {
            return ChinaDate.getLunarDay(y, m, d, cycle);
        } else {
            return ChinaDate.getDay(y, m, d, cycle);
        }
    }

    /**
     * Builds three sample entries with the shared default background and writes them in a single
     * saveAll; only the birthday entry is pinned. Each type string comes from TimeType.toString(),
     * and getStrToBean must be able to parse it for itemType to be set.
     */
    public static List<TimeBean> saveDefaultData() {
        List<TimeBean> timeBeans = new ArrayList<>();
        TimeBean birthday = new TimeBean(MyConstant.background, TimeType.BIRTHDAY.toString(), 2099, 12, 12, true, true, "小宝贝生日", 1);
        TimeBean memorialDay = new TimeBean(MyConstant.background, TimeType.MEMORIAL.toString(), 2099, 12, 12, false, true, "结婚纪念日", 1);
        TimeBean loveDay = new TimeBean(MyConstant.background, TimeType.TOTAL.toString(), 1900, 2, 14, false, false, "恋爱", 1);
        timeBeans.add(birthday);
        timeBeans.add(memorialDay);
        timeBeans.add(loveDay);
        LitePal.saveAll(timeBeans);
        return timeBeans;
    }

    public static List<TimeBean> getTimeBeans() {
        List<TimeBean> timeBeans;
        try {
            //连关联表一起查询
            timeBeans = LitePal.order("top desc").find(TimeBean.class, true);
        } catch (Exception e) {
            e.printStackTrace();
            // A database exception yields an empty list instead of propagating.
            timeBeans = new ArrayList<>();
        }
        return timeBeans;
    }

    /**
     * Loads every entry, associations included, only to count them. Returns 0 if the query throws.
     */
    public static int getTimeBeanLength() {
        List<TimeBean> timeBeans = new ArrayList<>();
        try {
            timeBeans = LitePal.order("top desc").find(TimeBean.class, true);
            return timeBeans.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static List<TimeBean> getTimeBeansByType(int type) {
        List<TimeBean> timeBeans = getTimeBeans();
        List<TimeBean> timeBeansByType = new ArrayList<>();
        // Type 4 returns the full unfiltered list. Any other value keeps entries whose parsed
        // TimeType has that type; for example, 1 keeps only type-1 entries and skips those with an
        // empty type string.
        if (type != 4) {
            TimeType timeType;
            try {
                for (TimeBean timeBean : timeBeans) {
                    timeType = getStrToBean(timeBean.getType());
                    if (timeType != null) {
                        if (timeType.getType() == type) {
                            timeBeansByType.add(timeBean);
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure ends the loop early, so only the matches found before the bad
                // entry are returned.
                e.printStackTrace();
            }
            return timeBeansByType;
        }
        return timeBeans;
    }

    public static void updateTop(UpdateOrDeleteCallback callback) {
        try {
            ContentValues values = new ContentValues();
            values.put("top", false);
            // The first element is the where clause and the rest are its arguments. Booleans are
            // stored as integers, so "1" selects the pinned rows.
            String[] params = {"top = ?", "1"};
            // Runs off the calling thread and reports the affected row count through the callback.
            // If building the request throws, the callback is never called.
            LitePal.updateAllAsync(TimeBean.class, values, params).listen(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TimeBean getTimeBeansById(long timeBeanId) {
        // The blank bean is returned only when the query throws; otherwise findFirst's result is
        // returned as it is.
        TimeBean timeBean = new TimeBean();
        try {
            timeBean = LitePal.where("id = ?", "" + timeBeanId).findFirst(TimeBean.class, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeBean;
    }

    /**
     * Null or empty strings give null. Anything else goes to Gson, which throws on malformed JSON
     * rather than returning null.
     */
    public static TimeType getStrToBean(String typeStr) {
        if (ObjectUtils.isNotEmpty(typeStr)) {
            GsonBuilder gb = new GsonBuilder().disableHtmlEscaping();
            return gb.create().fromJson(typeStr, TimeType.class);
        }
        return null;
    }


}
