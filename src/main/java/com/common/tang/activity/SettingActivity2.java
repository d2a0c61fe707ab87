/*
 * Drives a second settings screen with an update check, cache clearing, logout, account
 * cancellation and an auto-save switch whose value is stored under the "auto_recommend"
 * preference. initData shows the account views only when logged in and syncs the checkbox from the
 * preference. Clicks route through onClick, and only VIP users can change the switch. Account
 * cancellation asks for confirmation and calls the server. On success it clears local profile
 * data, stores the returned user, refreshes the screen and posts DataOperatMessage(6). Logout does
 * the same local reset without any request.
 */
package com.common.tang.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.tang.dialog.MyDialog;
import com.common.tang.helper.AppInitialHelper;
import com.common.tang.helper.UpdateHelper;
import com.common.tang.net.MethodsRequest;
import com.common.tang.net.MethodsRequest_old;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tang.project.utils.SPUtils;
import com.solverio.countdown.R;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.commonframe.utils.CacheDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity2 extends MyBaseAppActivity {

    @BindView(R.id.menu_cancel_account)
    LinearLayout cancelAccountView;
    @BindView(R.id.tv_logout)
    Button logOutView;
    @BindView(R.id.cb_auto_save)
    CheckBox autoSaveCB;

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("设置", true);
    }

    @Override
    public void initData() {
        // The logout and cancel views are shown or hidden together by login state.
        if(MyUtils.isLogin()){
            logOutView.setVisibility(View.VISIBLE);
            cancelAccountView.setVisibility(View.VISIBLE);
        } else {
            logOutView.setVisibility(View.GONE);
            cancelAccountView.setVisibility(View.GONE);
        }

        updateIsAutoState();
    }

    private void updateIsAutoState(){
        // Copies the stored preference into the checkbox, overriding any toggle the click just
        // made.
        if(isAutoSave()){
            autoSaveCB.setChecked(true);
        } else {
            autoSaveCB.setChecked(false);
        }
    }

    /**
     * 是否为智能推荐
     */
    public static boolean isAutoSave(){
        // Reads the same key that setAutoSave writes; both methods are static, so other screens
        // can read or set the value without this activity.
        return PreferenceConfig.getKeyValue("auto_recommend", Boolean.class);
    }

    public static void setAutoSave(boolean isAuto){
        PreferenceConfig.setKeyValue("auto_recommend",isAuto);
    }



    /**
     * 主页面 点击事件
     */
    @Override
    @OnClick({R.id.menu_update, R.id.menu_clear_cache, R.id.menu_cancel_account, R.id.tv_logout,R.id.cb_auto_save})
    public void onClick(View view) {
        if(view.getId() == R.id.menu_update) {
            new UpdateHelper(this, getSupportFragmentManager(), true);
        } else  if(view.getId() == R.id.menu_clear_cache){
            clearCache();
        } else  if(view.getId() == R.id.tv_logout){
            logOutForOld();
        } else if (view.getId() == R.id.menu_cancel_account){
            onCancelAccountClicked();
        } else if(view.getId() == R.id.cb_auto_save){
            // The CheckBox has already toggled itself by the time this runs. A VIP user's new
            // checked state is saved. For anyone else the preference is forced to false and the
            // box is reset to match before the upgrade screen opens.
            if(MyUtils.isVip()){
                setCheckState();
            } else {
                setAutoSave(false);
                updateIsAutoState();

                MyUtils.startActivity(mContext, VipUpdateActivity2.class);
            }

        }
    }

    private void setCheckState(){
        // Persists the checkbox's state after the click toggled it.
        if(autoSaveCB.isChecked()){
            setAutoSave(true);
        } else {
            setAutoSave(false);
        }
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_setting2;
    }


    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVo userVo) {
        initData();
    }


    //------------------------------------------------缓存--------------------------------------------------------------------------------------
    private void clearCache() {
        try {
            // The size is read before clearing so the dialog reports the amount removed, with "M"
            // appended to the returned text; an exception in either call skips the dialog.
            String cacheSize = CacheDataUtils.getTotalCacheSize(mContext);
            CacheDataUtils.clearAllCache(mContext);
            MyDialog.newInstance(getString(com.tang.v.R.string.dialog_default_title), 0, "成功清除缓存" + cacheSize + "M，\n内存将更加流畅哦")
                    .setOutCancel(true)
                    .setConfirm("确定", null)
                    .show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    //---------------------------------------------注销账号--------------------------------
    private void onCancelAccountClicked() {
        // Unlike SettingActivity, the destructive action here sits on the confirm-slot button.
        MyDialog.newInstance(getString(com.tang.v.R.string.dialog_default_title), 0, "\n注销账号后，所以数据将被\n删除，请您谨慎操作！\n")
                .setOutCancel(true)
                .setConfirm("残忍注销", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelAccount();
                    }
                })
                .setCancel("我再想想", null)
                .show(getSupportFragmentManager());
    }


    private void cancelAccount() {
        // Local data changes only after a successful response, so a failed call leaves the user
        // logged in.
        MethodsRequest.cancelAccount(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    doCancelAccount(baseEntity);
                }
            }
        });
    }

    private void doCancelAccount(BaseEntity baseEntity){
        // Login record, nickname and avatar path are cleared first; the returned user is then
        // stored and saved with the login flag off.
        SPUtils.remove(mContext, "login_info");
        MyUtils.setNickName("");
        MyUtils.setHeaderImagePath("");
        GlobalInfo.userInfo = (UserVo) baseEntity.getData();
        MyUtils.setLoginFlag(false);
        MyUtils.saveUserToLocal(mContext);
        initData();
        EventBus.getDefault().post(new DataOperatMessage(6));
        MyUtils.showToast(mContext, "注销成功！");
    }


    private void cancelAccountForOld(Context context) {
        SPUtils.remove(context, "login_info");
        // Sends the older cancel request and logs out locally on any response.
        MethodsRequest_old.cancelAccount(new BaseObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                    logOutForOld();
            }
        });
    }

    private void logOutForOld(){
            // Resets the login state without contacting the server, then runs appStartRequest
            // again with the user cleared.
            MyUtils.setLoginFlag(false);
            GlobalInfo.userInfo = null;
            AppInitialHelper.appStartRequest(mContext);
            initData();
            MyUtils.setNickName("");
            MyUtils.setHeaderImagePath("");
            EventBus.getDefault().post(new DataOperatMessage(6));
            MyUtils.showToast(this, getString(com.tang.v.R.string.mine_logout_hint));
    }
}
