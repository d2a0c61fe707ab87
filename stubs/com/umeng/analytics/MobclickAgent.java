// Stand-in for the Umeng SDK (com.umeng.analytics): analytics settings that do nothing.
package com.umeng.analytics;

/**
 * Analytics settings. There is no analytics service here: the calls do nothing.
 */
public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
