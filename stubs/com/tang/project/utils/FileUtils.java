// Stand-in for the maker's com.tang.project library: paths in the app's own external storage folder.
package com.tang.project.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtils {

    /**
     * Absolute path of the given relative path (e.g. "/wallpaper/cache/x_jpg") inside the app's
     * external files folder (internal files folder when there is no external storage); its folder
     * is created.
     */
    public static String getExternalStorageCachePath(String path) {
        Context context = Utils.getApp();
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File file = new File(base, path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
