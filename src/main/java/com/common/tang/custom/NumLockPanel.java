/*
 * Builds the whole panel in code: the constructor adds one row of dots as child 0, then four key
 * rows, and paints the dots as empty. Each key tap appends to or trims the StringBuilder input,
 * and every change repaints all the dots from input and isError. On the last digit the code goes
 * to the InputListener, which must call resetResult or showErrorStatus before new digits are
 * accepted. A long press on delete reads the stored code from MyUtils.
 */
package com.common.tang.custom;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.project.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字密码锁面板：上方圆点显示已输入位数，下方 0-9 和删除键。输满位数时通过 InputListener 交出密码；
 * 长按删除键提示已保存的密码。
 */
public class NumLockPanel extends LinearLayout {

    /**
     * Digits in a full code.
     */
    private static final int PASSWORD_LENGTH = 4;
    private static final String DELETE_TEXT = "删除";
    private static final int COLOR_KEY = Color.parseColor("#333333");
    private static final int COLOR_DOT = Color.parseColor("#333333");
    private static final int COLOR_DOT_EMPTY = Color.parseColor("#BBBBBB");
    private static final int COLOR_ERROR = Color.parseColor("#F24949");

    /**
     * Digits typed so far. It never grows past PASSWORD_LENGTH, because inputDigit stops appending
     * at that length.
     */
    private final StringBuilder input = new StringBuilder();
    private final List<View> dots = new ArrayList<>();
    /**
     * May be null; a full code is then kept but reported to no one.
     */
    private InputListener inputListener;
    /**
     * Set by showErrorStatus; the dots stay red until the next key.
     */
    private boolean isError;

    public NumLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        initDots(context);
        initKeys(context);
        updateDots();
    }

    /**
     * Converts dp to pixels and truncates the result. At density 2.0, dp(14) gives 28 and dp(68)
     * gives 136.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initDots(Context context) {
        LinearLayout dotRow = new LinearLayout(context);
        dotRow.setOrientation(HORIZONTAL);
        dotRow.setGravity(Gravity.CENTER);
        // One dot per digit, stored in dots in the same order, so dot i stands for the i-th digit.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(dp(14), dp(14));
            params.setMargins(dp(12), 0, dp(12), 0);
            dotRow.addView(dot, params);
            dots.add(dot);
        }
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, dp(16), 0, dp(32));
        // The dot row is added first, so getChildAt(0) in showErrorStatus finds it for the shake.
        addView(dotRow, rowParams);
    }

    /**
     * Rows 1-3, 4-6, 7-9, then an empty cell, 0 and the delete key.
     */
    private void initKeys(Context context) {
        String[][] rows = {
                {"1", "2", "3"},
                {"4", "5", "6"},
                {"7", "8", "9"},
                {"", "0", DELETE_TEXT}};
        for (String[] row : rows) {
            LinearLayout keyRow = new LinearLayout(context);
            keyRow.setOrientation(HORIZONTAL);
            keyRow.setGravity(Gravity.CENTER);
            for (String key : row) {
                keyRow.addView(createKey(context, key), createKeyParams());
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private LayoutParams createKeyParams() {
        LayoutParams params = new LayoutParams(dp(68), dp(68));
        params.setMargins(dp(14), dp(8), dp(14), dp(8));
        return params;
    }

    private View createKey(Context context, final String key) {
        TextView keyView = new TextView(context);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextColor(COLOR_KEY);
        // The empty cell still fills a key-sized slot, which keeps 0 under 8. INVISIBLE, unlike
        // GONE, holds that space, and the cell gets no listener.
        if (TextUtils.isEmpty(key)) {
            keyView.setVisibility(INVISIBLE);
            return keyView;
        }
        keyView.setText(key);
        keyView.setContentDescription(key);
        // Delete is recognised by its label, so no digit label may equal DELETE_TEXT.
        if (DELETE_TEXT.equals(key)) {
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDigit();
                }
            });
            keyView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showStoredPassword();
                    // Returning true consumes the long press, so no click and no deletion follow
                    // it.
                    return true;
                }
            });
        } else {
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            // Digit keys get a thin grey ring; the delete key has no background.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(dp(1), COLOR_DOT_EMPTY);
            keyView.setBackground(circle);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit(key);
                }
            });
        }
        return keyView;
    }

    private void inputDigit(String digit) {
        // Any key clears the red error state before the dots are repainted.
        isError = false;
        // A full code waits for the listener's reset; further digits are ignored.
        if (input.length() >= PASSWORD_LENGTH) return;
        input.append(digit);
        updateDots();
        // Fires only on the step that reaches full length. Typing 1, 2, 3, 4 calls
        // inputFinish("1234") once; a fifth tap returns early above.
        if (input.length() == PASSWORD_LENGTH && inputListener != null) {
            inputListener.inputFinish(input.toString());
        }
    }

    private void deleteDigit() {
        isError = false;
        // Delete on an empty input removes nothing but still repaints, which clears a red error
        // state.
        if (input.length() > 0) input.deleteCharAt(input.length() - 1);
        updateDots();
    }

    /**
     * The app's hint says a long press on delete shows a forgotten password.
     */
    private void showStoredPassword() {
        String password = MyUtils.getNumLockPassword();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "还没有设置密码", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "您的密码是：" + password, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new drawable for each dot. All dots are red on error, the first input.length() dots
     * are filled, and the rest are rings. With 2 digits typed, dots 0 and 1 are filled and dots 2
     * and 3 stay rings.
     */
    private void updateDots() {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            if (isError) {
                dot.setColor(COLOR_ERROR);
            } else if (i < input.length()) {
                dot.setColor(COLOR_DOT);
            } else {
                dot.setColor(Color.TRANSPARENT);
                dot.setStroke(dp(1), COLOR_DOT_EMPTY);
            }
            dots.get(i).setBackground(dot);
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Clears the entered digits.
     */
    public void resetResult() {
        // Leaves isError unchanged, so red dots from showErrorStatus stay red until the next key.
        input.setLength(0);
        updateDots();
    }

    /**
     * Shows a wrong code: the digits are cleared at once, the dots turn red and shake, and the
     * device buzzes briefly when allowed to. The next key clears the red.
     */
    public void showErrorStatus(Context context) {
        input.setLength(0);
        isError = true;
        updateDots();
        // CycleInterpolator(3) swings the dot row up to 10 dp either side of its place, three
        // times over 400 ms.
        TranslateAnimation shake = new TranslateAnimation(0, dp(10), 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        View dotRow = getChildAt(0);
        if (dotRow != null) dotRow.startAnimation(shake);
        // Without the VIBRATE permission the buzz is skipped, so vibrate is never called without
        // it.
        if (context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200);
        }
    }

    public interface InputListener {
        /**
         * Receives the full code as a string of PASSWORD_LENGTH digits, such as "0427"; leading
         * zeros are kept because it is text.
         */
        void inputFinish(String code);
    }
}
