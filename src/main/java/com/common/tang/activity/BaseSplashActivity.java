/*
 * Base splash screen built on the advert library's splash activity. initView sets a full-screen
 * layout and binds the shared views, then hands off to initialAppInfo so a subclass can fill the
 * icon, poster and text. The launch count is read from the stored number_of_used value, and
 * initData passes app startup to AppInitialHelper.
 */
package com.common.tang.activity;

import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.tang.helper.AppInitialHelper;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_BaseSplashActivity;

public abstract class BaseSplashActivity extends Fhad_BaseSplashActivity {

    private static final String TAG = BaseSplashActivity.class.getName();
    public ImageView appIcon;
    public TextView appNameTextView;
    public ImageView smallPoster;
    public TextView posterText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        MyUtils.setImmersionBar(this);
        hideStatusBar();
        // bt_confirm and rl_content are fields of the parent splash class, bound here from this
        // layout.
        bt_confirm = findViewById(com.tang.project.R.id.bt_confirm);
        rl_content = findViewById(com.tang.project.R.id.rl_content);
        appNameTextView = findViewById(com.tang.project.R.id.tv_app_name);
        appNameTextView.setText(getResources().getString(com.lihang.R.string.app_name));
        appIcon = findViewById(com.tang.project.R.id.iv_app_icon);
        posterText = findViewById(R.id.tv_poster_txt);
        smallPoster = findViewById(R.id.iv_poster_small);
        // This call comes last, so every view field above is already bound when the subclass fills
        // them.
        initialAppInfo();
    }

    private void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public abstract void initialAppInfo();

    @Override
    public int numberUsed() {
        return PreferenceConfig.getKeyValue("number_of_used", Integer.class);
    }

    @Override
    public void initData() {
        AppInitialHelper.initApp(this);
    }

    public boolean isFirst() {
        // Returns true only when the stored count is exactly 0; a count of 1 or more means this is
        // not the first launch.
        return PreferenceConfig.getKeyValue("number_of_used", Integer.class) == 0;
    }
}
