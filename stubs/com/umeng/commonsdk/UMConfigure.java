// Stand-in for the Umeng SDK (com.umeng.commonsdk): analytics set-up that does nothing.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Analytics set-up. There is no analytics service here: init does nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
