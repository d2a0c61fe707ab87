package com.common.tang;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

/**
 * The application: keeps the context for code without one and sets up what the libraries need
 * before any screen runs (utilcode, whose Utils.getApp() the preferences and helpers read, and
 * the LitePal database). The rest of the start (database tables, local user, server calls) runs
 * at the splash through AppInitialHelper.initApp.
 */
public class MyApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Utils.init(this);
        LitePal.initialize(this);
    }
}
