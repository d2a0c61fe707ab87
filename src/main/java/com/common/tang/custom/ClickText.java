/*
 * A ClickableSpan that keeps a context, url, title and colour. A tap hands the url and title to
 * Fhad_WebPageActivity.openActivity, and the span's text is drawn in the given colour without an
 * underline.
 */
package com.common.tang.custom;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

/**
 * A coloured, clickable span that opens its url in the web page screen under its title.
 */
public class ClickText extends ClickableSpan {

    private final Context context;
    private final String url;
    private final String title;
    private final int color;

    public ClickText(Context context, String url, String title, int color) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Fhad_WebPageActivity.openActivity(context, url, title);
    }

    /**
     * Called when the span's text is drawn: the fixed colour replaces the TextView's link colour
     * on the paint, and the usual link underline is turned off.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
