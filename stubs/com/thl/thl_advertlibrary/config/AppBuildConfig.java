// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): the running app's package name and version.
package com.thl.thl_advertlibrary.config;

import com.blankj.utilcode.util.AppUtils;

/**
 * Build facts of the running app, read from the installed package.
 */
public class AppBuildConfig {

    private static final AppBuildConfig INSTANCE = new AppBuildConfig();

    public static AppBuildConfig getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return AppUtils.getAppPackageName();
    }

    public String getVersionName() {
        return AppUtils.getAppVersionName();
    }
}
