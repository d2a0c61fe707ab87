// Stand-in for the LitePal library: opens the app's SQLite database (countdown.db).
package org.litepal.tablemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

/**
 * Tables are not declared up front: each model's table is created (or given its missing columns)
 * the first time the model is used.
 */
public class Connector {
    private static final String DB_NAME = "countdown.db";
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = currentContext();
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (helper == null || helperContext != context) {
            if (helper != null) {
                try {
                    helper.close();
                } catch (Exception ignored) {
                }
            }
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    /**
     * The running application when there is one (a new one per test under Robolectric), else the
     * context given to LitePal.initialize.
     */
    @SuppressLint("PrivateApi")
    private static Context currentContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (Exception ignored) {
        }
        return LitePal.getContext();
    }
}
