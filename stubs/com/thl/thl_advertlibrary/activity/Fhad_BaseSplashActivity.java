// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): the splash screen flow (agreement, then on), with no splash advert.
package com.thl.thl_advertlibrary.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.thl_advertlibrary.config.AdvertConfig;

/**
 * Splash flow. onCreate builds the screen (initView). If the user has not yet accepted the
 * agreement (isAccept), showAgreementAlert() is called and the flow waits for confirm(); otherwise
 * it goes on at once. Going on means: isAgree(true) when it came from the agreement, initData(),
 * then skip() to the next screen. A splash advert would be shown in rl_content for non-VIP users
 * past their first use, but the stand-in service has none, so the flow never waits for one.
 */
public abstract class Fhad_BaseSplashActivity extends AppCompatActivity {

    /** The skip button of a splash advert; set by the subclass in initView. */
    public Button bt_confirm;
    /** The splash advert container; set by the subclass in initView. */
    public RelativeLayout rl_content;

    private boolean goneOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdvertConfig.appName == null) {
            AdvertConfig.appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        }
        initView();
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(v -> skip());
        }
        if (isAccept()) {
            goOn();
        } else {
            showAgreementAlert();
        }
    }

    /** The user accepted the agreement: store it and go on. */
    public void confirm() {
        isAgree(true);
        goOn();
    }

    private void goOn() {
        if (goneOn) {
            return;
        }
        goneOn = true;
        initData();
        // A splash advert is only considered for non-VIP users after their first use; there is
        // no advert service, so there is never one to wait for.
        if (!isVip() && numberUsed() > 0) {
            showSplashAdvert();
        }
        skip();
    }

    /** No splash advert is available: the container stays empty. */
    private void showSplashAdvert() {
    }

    /** Sets the content view and the fields bt_confirm and rl_content. */
    public abstract void initView();

    /** Runs once the agreement is accepted, before skip(). */
    public abstract void initData();

    /** How often the app has been used. */
    public abstract int numberUsed();

    /** Leaves the splash for the next screen. */
    public abstract void skip();

    /** Shows the agreement prompt; its accept calls confirm(). */
    public abstract void showAgreementAlert();

    /** Stores the user's answer to the agreement. */
    public abstract void isAgree(boolean agree);

    /** Whether the agreement was accepted before. */
    public abstract boolean isAccept();

    /** Whether the user is VIP (no adverts). */
    public abstract boolean isVip();
}
