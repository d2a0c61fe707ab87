/*
 * Displays the activity_advice_success layout and, after the base class's view setup runs, fills
 * the shared title bar with a fixed title.
 */
package com.solverio.countdown;

import com.common.tang.activity.MyBaseAppActivity;

public class AdviceSuccessActivity extends MyBaseAppActivity {
    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_advice_success;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("反馈成功", true);
    }
}
