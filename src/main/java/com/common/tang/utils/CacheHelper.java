package com.common.tang.utils;

import android.content.Context;

import com.thl.commonframe.utils.CacheDataUtils;

import io.reactivex.Observable;

/**
 * Clears the app's cache folders (those CacheDataUtils measures) when the returned Observable is
 * subscribed to; it emits true once they are cleared.
 */
public class CacheHelper {

    private static volatile CacheHelper instance;

    public static CacheHelper getInstance() {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new CacheHelper();
                }
            }
        }
        return instance;
    }

    private CacheHelper() {
    }

    public Observable<Boolean> clearCache(Context context) {
        final Context appContext = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            CacheDataUtils.clearAllCache(appContext);
            return true;
        });
    }
}
