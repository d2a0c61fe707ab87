// Stand-in for the maker's com.tang.project library: dp conversion and the status bar height.
package com.tang.project.utils;

import android.content.Context;
import android.content.res.Resources;

public class GraphicUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return dp2px(24);
    }
}
