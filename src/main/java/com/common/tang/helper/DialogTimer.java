package com.common.tang.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.solverio.countdown.R;

import java.lang.ref.WeakReference;

public class DialogTimer {

    /**
     * 开始计时
     *
     * @param textViewRef  显示倒计时的控件
     * @param defStr       默认文字
     * @param totalSeconds 总秒数
     * @param intervalSeconds 刷新间隔秒数
     */
    public static void startTimer(final WeakReference<TextView> textViewRef, final String defStr, int totalSeconds, int intervalSeconds) {
        // The TextView must still be alive here; only later callbacks check the reference.
        textViewRef.get().setEnabled(false);
        textViewRef.get().setBackgroundResource(R.drawable.bg_common_unable_btn);
        // Interval is 10ms short so ticks stay within each second; e.g. 60s with intervalSeconds 1 gives
        // 60000ms total, 990ms ticks.
        CountDownTimer countDownTimer = new CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textViewRef.get() == null) {
                    this.cancel();
                } else {
                    // Adding 15ms rounds up, e.g. 59990ms shows 60.
                    textViewRef.get().setText(defStr + "(" + (millisUntilFinished + 15L) / 1000L + ")");
                }
            }

            @Override
            public void onFinish() {
                if (textViewRef.get() == null) {
                    this.cancel();
                } else {
                    textViewRef.get().setEnabled(true);
                    textViewRef.get().setText(defStr);
                    textViewRef.get().setBackgroundResource(R.drawable.shape_button_gradual_red_xia);
                }
            }
        };
        countDownTimer.start();
    }

}
