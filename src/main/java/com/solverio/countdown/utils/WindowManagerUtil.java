/*
 * Builds WindowManager.LayoutParams for a full-screen overlay window anchored at the top-left
 * corner. Each call creates a new object and stores it and the screen size in static fields before
 * returning it.
 */
package com.solverio.countdown.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;

public class WindowManagerUtil {

    private static WindowManager windowManager;
    private static int screenHeight, screenWidth;
    private static WindowManager.LayoutParams wmParams;

    /**
     * 全屏悬浮窗口的参数
     */
    public static WindowManager.LayoutParams getWindowManagerFullViewLayoutParams(Context mContext) {
        // Earlier results are not reused or changed; the field is only pointed at a new object.
        if (wmParams != null) {
            wmParams = null;
        }
        // 实例化WindowManager.LayoutParams对象
        wmParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        ,
                PixelFormat.TRANSLUCENT);
        // The type given to the constructor is always replaced here. Android 8.0 and later require
        // TYPE_APPLICATION_OVERLAY for app overlays, and older releases get TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // This assignment replaces the constructor's flags entirely, so FLAG_FULLSCREEN from the
        // constructor is not kept.
        wmParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        wmParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        // 设置 LayoutParams(全局变量）相关参数
        wmParams.width = screenWidth;
        // The fixed size replaces MATCH_PARENT, and the height is 200 px taller than the reported
        // screen height, so a 2340 px screen gives 2540. With LEFT|TOP gravity and x and y of 0,
        // the window starts at the top-left corner.
        wmParams.height = screenHeight + 200;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 0;
        return wmParams;
    }


}
