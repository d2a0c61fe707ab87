// Stand-in for the maker's com.tang.project library: guards against repeated taps.
package com.tang.project.utils;

import android.os.SystemClock;

public class ClickUtils {

    private static final long MIN_DELAY = 1000;
    private static long lastClickTime = -1;

    /** True when this tap comes within a second of the last accepted one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
