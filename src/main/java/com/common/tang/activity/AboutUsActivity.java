/*
 * Shows the About screen: a title bar, the app version, links that open the privacy policy and
 * user agreement in an in-app web page, and an ICP filing number read from the shared advert
 * config. Taps on the two links end up in onClick, while the filing number has its own listener
 * that opens the filing URL.
 */
package com.common.tang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tang.v.R;
import com.thl.commonframe.config.AppConfig;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.utils.PackageUtil;

public class AboutUsActivity extends MyBaseAppActivity {
    @Override
    public int thisLayoutResourceId() {
        return com.solverio.countdown.R.layout.activity_about;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar(getString(R.string.me_setting_about_us), true);
        TextView versionName = findViewById(com.solverio.countdown.R.id.tv_version_name);
        findViewById(com.solverio.countdown.R.id.tv_private).setOnClickListener(v -> Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策"));
        findViewById(com.solverio.countdown.R.id.tv_user_agreement).setOnClickListener(v -> Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement, "用户协议"));
        // The version name gets a leading "V", so a version name of 1.2.0 is shown as "V1.2.0".
        versionName.setText("V" + PackageUtil.getInstance().getVersionName());
        // A view keeps only one click listener, so these two calls replace the lambdas set a few
        // lines above, and taps on both links are handled by onClick.
        findViewById(com.solverio.countdown.R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(com.solverio.countdown.R.id.tv_private).setOnClickListener(this);
        TextView beianText = findViewById(com.solverio.countdown.R.id.beian);

        findViewById(com.solverio.countdown.R.id.beian).setOnClickListener(this);
        // The filing line stays visible only when the config model and its code are both non-null
        // and the code is non-empty; every other case hides the view.
        if (AdvertConfig.freeTimeModel != null && AdvertConfig.freeTimeModel.getF_BeianCode() != null) {
            if (AdvertConfig.freeTimeModel.getF_BeianCode().equals("")) {
                beianText.setVisibility(View.GONE);
            } else {
                beianText.setText("ICP备案号：" + AdvertConfig.freeTimeModel.getF_BeianCode());
            }
        } else {
            beianText.setVisibility(View.GONE);
        }
        // Replaces the activity listener registered on this view above, so a tap opens the filing
        // URL in the web page with its own title.
        beianText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fhad_WebPageActivity.openActivity(mContext, AdvertConfig.freeTimeModel.getF_BeianUrl().toString(), "应用备案");

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.solverio.countdown.R.id.tv_user_agreement)
            Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement, "用户协议");
        else if (v.getId() == com.solverio.countdown.R.id.tv_private)
            Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策");
        else if (v.getId() == com.solverio.countdown.R.id.menu_contact_service) {
            startActivity(new Intent(this, ServerContactActivity.class));
        }
    }
}
