package com.common.tang.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Progress dialog of a media job: a percentage text and a bar, both handed over by the builder
 * before init().
 */
public class MediaProgressDialog extends AlertDialog {

    private static final int MAX_PROGRESS = 100;
    private TextView tvProgress;
    private ProgressBar progressBar;

    public MediaProgressDialog(Context context) {
        super(context);
    }

    public void setTvProgress(TextView tvProgress) {
        this.tvProgress = tvProgress;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Starts the bar and the text at 0%.
     */
    public void init() {
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            progressBar.setMax(MAX_PROGRESS);
        }
        setProgress(0);
    }

    /**
     * Shows progress in percent (clamped to 0..100) on the bar and the text.
     */
    public void setProgress(int progress) {
        int value = Math.max(0, Math.min(MAX_PROGRESS, progress));
        if (progressBar != null) progressBar.setProgress(value);
        if (tvProgress != null) tvProgress.setText(value + "%");
    }
}
