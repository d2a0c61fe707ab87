/*
 * Supplies the app-specific hooks that BaseSplashActivity calls during the splash screen. It picks
 * MainActivity as the next screen, shows the agreement dialog, saves and reads acceptance under
 * the "Accept_Agreement" preference key, sets the launcher icon and shows the app name when those
 * views exist, and always reports non-VIP.
 */
package com.common.tang.activity;

import android.view.View;

import com.common.tang.dialog.AgreementAlert;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.thl.commonframe.config.PreferenceConfig;

public class SplashActivity extends BaseSplashActivity {

    @Override
    public void skip() {
        MyUtils.startActivityThenKill(this, MainActivity.class);
    }

    @Override
    public void showAgreementAlert() {
        AgreementAlert.showAlertForXia(this);
    }

    @Override
    public void isAgree(boolean agree) {
        // Only a true answer is stored. Declining leaves the flag untouched, so isAccept keeps
        // returning whatever was saved before.
        if (agree) {
            PreferenceConfig.setKeyValue("Accept_Agreement", true);
        }
    }

    @Override
    public boolean isAccept() {
        return PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class);
    }

    @Override
    public void initialAppInfo() {
        if (appIcon != null) {
            appIcon.setImageResource(R.mipmap.ic_launcher);
        }
        if (appNameTextView != null) {
            appNameTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isVip() {
        return false;
    }
}
