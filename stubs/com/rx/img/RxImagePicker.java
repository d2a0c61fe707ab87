// Stand-in for the RxImagePicker library (com.rx.img): "picks" the newest image of the device's Pictures folder.
package com.rx.img;

import android.app.Activity;
import android.os.Environment;

import com.rx.img.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * There is no gallery screen here: start() emits the newest image file (jpg, jpeg, png, webp, gif,
 * bmp) found in the device's public Pictures folder and its sub-folders, as a list of one, or an
 * empty list when there is none. The picker options are accepted and change nothing for a pick of one image.
 */
public class RxImagePicker {

    public static RxImagePicker with() {
        return new RxImagePicker();
    }

    public RxImagePicker single(boolean single) {
        return this;
    }

    public RxImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public RxImagePicker minAndMax(int min, int max) {
        return this;
    }

    public Observable<List<Image>> start(Activity activity) {
        return Observable.fromCallable(() -> {
            List<Image> images = new ArrayList<>();
            File newest = newestImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            if (newest != null) {
                images.add(new Image(newest.getAbsolutePath()));
            }
            return images;
        });
    }

    private static File newestImage(File dir) {
        File newest = null;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            File candidate = file.isDirectory() ? newestImage(file) : (isImage(file) ? file : null);
            if (candidate != null && (newest == null || candidate.lastModified() > newest.lastModified())) {
                newest = candidate;
            }
        }
        return newest;
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp");
    }
}
