// Stand-in for the maker's com.thl.commonframe library: typed app settings by key (kept in SPUtils' preferences file).
package com.thl.commonframe.config;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.tang.project.utils.SPUtils;

public class PreferenceConfig {

    /** Key of the accepted user agreement. */
    public static final String ACCEPT_AGREEMENT = "Accept_Agreement";

    private static SharedPreferences preferences() {
        return SPUtils.preferences(Utils.getApp());
    }

    /**
     * The value under key as the given type (boolean/Boolean, int/Integer, long/Long,
     * float/Float, String). A missing key gives false, 0 or "" so callers can unbox or compare.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getKeyValue(String key, Class<T> type) {
        SharedPreferences sp = preferences();
        Object value;
        try {
            if (type == Boolean.class || type == boolean.class) {
                value = sp.getBoolean(key, false);
            } else if (type == Integer.class || type == int.class) {
                value = sp.getInt(key, 0);
            } else if (type == Long.class || type == long.class) {
                value = sp.getLong(key, 0L);
            } else if (type == Float.class || type == float.class) {
                value = sp.getFloat(key, 0f);
            } else {
                value = sp.getString(key, "");
            }
        } catch (ClassCastException e) {
            sp.edit().remove(key).apply();
            return getKeyValue(key, type);
        }
        return (T) value;
    }

    public static void setKeyValue(String key, Object value) {
        SPUtils.put(Utils.getApp(), key, value);
    }
}
