/*
 * Opens an in-app web chat page titled 在线客服 when the contact row is tapped. The page URL carries
 * the user id, device id, nickname, avatar, package, app name and version as query parameters.
 * Guests are sent as 游客 with a default avatar, and logged-in users send their own nickname and
 * avatar when they are set. getServerQQForOld can also fetch a qq and an email from a server
 * config list into fields.
 */
package com.common.tang.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.common.tang.net.MethodsRequest_old;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.ConfigCsdSerVo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AppBuildConfig;

import java.util.List;

public class ServerContactActivity extends MyBaseAppActivity {

    /**
     * Set only by getServerQQForOld, from the first item of a successful response.
     */
    String qq;
    String email;

    @Override
    public void initializeView() {
        super.initializeView();
        // The title string comes from com.tang.v.R, while the view id and the layout use
        // com.solverio.countdown.R.
        super.initPubTitleBar(getString(R.string.me_setting_concact_server), true);
        findViewById(com.solverio.countdown.R.id.layout_contact_server).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    private void getServerQQForOld(){
        MethodsRequest_old.getServerQQ(new BaseObserver<BaseEntity<List<ConfigCsdSerVo>>>(this) {
            @Override
            public void onNext(BaseEntity<List<ConfigCsdSerVo>> response) {
                if (response.isSuccess()) {
                    List<ConfigCsdSerVo> responses = response.getData();
                    // An empty list leaves qq and email unchanged.
                    if (responses.size() > 0) {
                        qq = responses.get(0).getQq();
                        email = responses.get(0).getEmail();
                        LogUtils.d("thl eee qq:" + qq);
                    }
                } else {
                    // A response that is not a success shows the invalid-response toast, and the
                    // fields are left as they were.
                    MyUtils.showToast(ServerContactActivity.this, getString(R.string.net_response_invalid));
                }
            }
        });
    }

    @Override
    public int thisLayoutResourceId() {
        return com.solverio.countdown.R.layout.activity_server_contact;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.solverio.countdown.R.id.layout_contact_server) {
            Fhad_WebPageActivity.openActivity(this,getContactUrl(),"在线客服");
        }
    }

    private String getContactUrl(){
        // The app name is read from com.lihang.R and is used both on its own and as the base of
        // the agent name, for example "<app name>客服".
        String appName = getResources().getString(com.lihang.R.string.app_name);
        String customName =  appName + "客服";
        String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);
        String deviceId = MyUtils.getCustomDeviceID(this);
        boolean isLogin = MyUtils.isLogin();
        // Guest defaults; a logged-in user overrides each one only when the stored value is
        // non-empty.
        String nickname = "游客";
        String avatar = "https://resource.chatassets.example/chat/imgs/ic_yonghu.png";
        if (isLogin){
            if (!TextUtils.isEmpty(MyUtils.getNickName())){
                nickname = MyUtils.getNickName();
            }
            if (!TextUtils.isEmpty(MyUtils.getHeaderImagePath())){
                // This is the stored header image path, which PersonInfoSetting sets to a local
                // cache file after a crop.
                avatar = MyUtils.getHeaderImagePath();
            }
        }
        // Each variable value goes through Uri.encode, so spaces, & and Chinese text do not break
        // the query; for example, a nickname "A&B" becomes "A%26B". custom_id and custom_avatar
        // are added exactly as written.
        String url = "http://oss.supportdesk.example/chat-client/index.html?" +
                "user_id="+ Uri.encode(uid) +"&" +
                "device_id="+ Uri.encode(deviceId) +"&" +
                "avatar="+ Uri.encode(avatar) +"&" +
                "nickname=" + Uri.encode(nickname) + "&" +
                "package_name="+ Uri.encode(AppBuildConfig.getInstance().getPackageName()) +"&" +
                "custom_id=YOUR_CUSTOM_ID&" +
                "custom_nickname="+ Uri.encode(customName) +"&" +
                "custom_avatar=https://resource.chatassets.example/chat/imgs/ic_kefu.png&" +
                "app_name="+ Uri.encode(appName) +"&" +
                "app_version="+ Uri.encode(AppBuildConfig.getInstance().getVersionName());
        return url;
    }
}
