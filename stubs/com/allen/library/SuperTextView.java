// Stand-in for the SuperTextView library (com.allen.library): a settings row with a left label and a right value.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row with a label on the left (android:text, android:textSize and android:textColor of the
 * layout) and a value on the right (setRightString).
 */
public class SuperTextView extends RelativeLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence label = null;
        float labelSize = sp(15);
        int labelColor = Color.parseColor("#333333");
        if (attrs != null) {
            // Attribute ids in ascending order, as obtainStyledAttributes wants them.
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
            labelSize = a.getDimension(0, labelSize);
            labelColor = a.getColor(1, labelColor);
            label = a.getText(2);
            a.recycle();
        }
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }

        leftTextView = new TextView(context);
        leftTextView.setText(label);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        leftTextView.setTextColor(labelColor);
        leftTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_START);
        addView(leftTextView, leftLp);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(Color.parseColor("#999999"));
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_END);
        addView(rightTextView, rightLp);
    }

    public SuperTextView setRightString(String string) {
        rightTextView.setText(string);
        return this;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
