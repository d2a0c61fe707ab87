// Stand-in for the Gloading library (com.billy.android.loading): loading, failure and empty states over an activity's content.
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * wrap(activity) lays a status layer over the activity's content. The layer shows "加载中…" with a
 * spinner (loading), "加载失败，点击重试" (failed; a tap runs the retry task), or "暂无数据"
 * (empty); success hides the layer so the content shows. Views are built in code.
 */
public class Gloading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    public Holder wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.WHITE);
        layer.setClickable(true);
        layer.setVisibility(View.GONE);
        content.addView(layer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(activity, layer);
    }

    public static class Holder {

        private final Context context;
        private final FrameLayout layer;
        private Runnable retryTask;

        Holder(Context context, FrameLayout layer) {
            this.context = context;
            this.layer = layer;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public void showLoading() {
            show(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            show(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            show(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            show(STATUS_EMPTY_DATA);
        }

        private void show(int status) {
            layer.removeAllViews();
            if (status == STATUS_LOAD_SUCCESS) {
                layer.setVisibility(View.GONE);
                return;
            }
            // This stub builds the status views here with fixed texts and colours. The real
            // Gloading gets each status view from the Adapter the app registers, and this stub
            // takes no adapter.
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(Color.parseColor("#666666"));
            text.setGravity(Gravity.CENTER);
            if (status == STATUS_LOADING) {
                box.addView(new ProgressBar(context));
                text.setText("加载中…");
            } else if (status == STATUS_LOAD_FAILED) {
                text.setText("加载失败，点击重试");
                box.setOnClickListener(v -> {
                    if (retryTask != null) {
                        retryTask.run();
                    }
                });
            } else {
                text.setText("暂无数据");
            }
            box.addView(text);
            layer.addView(box, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layer.setVisibility(View.VISIBLE);
            layer.bringToFront();
        }
    }
}
