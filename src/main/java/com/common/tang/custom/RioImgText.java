/*
 * Builds a vertical, clickable pair in code: a 48 dp ImageView over a 13 sp TextView. The
 * constructor reads android:src and android:text from the layout attributes into them. The label
 * also becomes the content description when none is set, and only the image can be changed
 * afterwards.
 */
package com.common.tang.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An image over a text, centred; the layout sets them with android:src and android:text.
 */
public class RioImgText extends LinearLayout {

    /**
     * Sorted by attribute id, as obtainStyledAttributes needs.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private ImageView imageView;
    private TextView textView;

    public RioImgText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);

        imageView = new ImageView(context);
        // A 48 dp square, which is 144 px at density 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        addView(imageView, new LayoutParams(size, size));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        addView(textView, textParams);

        if (attrs != null) {
            // Index 0 of the TypedArray is src and index 1 is text, following the order of ATTRS.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            Drawable drawable = a.getDrawable(0);
            if (drawable != null) imageView.setImageDrawable(drawable);
            CharSequence text = a.getText(1);
            if (text != null) {
                textView.setText(text);
                // The label serves as the accessibility description unless the layout already gave
                // one.
                if (getContentDescription() == null) setContentDescription(text);
            }
            // Recycling returns the TypedArray to its pool, so it must not be read after this
            // line.
            a.recycle();
        }
    }

    /**
     * Only the image has a setter; the text comes from the layout.
     */
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
