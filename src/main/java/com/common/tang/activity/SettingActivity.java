/*
 * Drives the system settings screen. It shows or hides the account actions by login state, shows
 * the cache size, and routes each menu click to an update check, sharing, cache clearing, logout,
 * account cancellation or privacy withdrawal. Server calls go through MethodsRequest with
 * BaseObserver callbacks. Their success paths reset the global user state, refresh this screen
 * through initData and post a DataOperatMessage(6) on EventBus. Withdrawing privacy consent runs
 * two confirmation dialogs and a progress dialog, then sends a delayed message to mhandler that
 * wipes the app's user data. The size field links setCacheSize to clearCache so the cleared amount
 * can be reported.
 */
package com.common.tang.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.dialog.CommonTTypeDialog;
import com.common.tang.dialog.MyDialog;
import com.common.tang.helper.AppInitialHelper;
import com.common.tang.helper.ShareHelper;
import com.common.tang.helper.UpdateHelper;
import com.common.tang.net.MethodsRequest;
import com.common.tang.net.MethodsRequest_old;
import com.common.tang.utils.CacheHelper;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tang.project.utils.SPUtils;
import com.solverio.countdown.R;
import com.thl.commonframe.utils.CacheDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  设置
 */
public class SettingActivity extends MyBaseAppActivity {

    /**
     * Injected by SettingActivity_ViewBinding; these fields are null before binding and again
     * after unbind.
     */
    @BindView(R.id.menu_cancel_account)
    TextView cancelAccountView;
    @BindView(R.id.tv_logout)
    Button logOutView;
    @BindView(R.id.line_cancel_account)
    View lineCancelAccount;
    @BindView(R.id.menu_clear_cache)
    SuperTextView clearCacheView;

    /**
     * Created in initializeView; goToShare relies on it being set before any share click.
     */
    ShareHelper shareHelper = null;
    /**
     * Icon resource passed to the share dialog; it stays 0 unless setAppIconId is called before
     * sharing.
     */
    public int appIconId;
    /**
     * Last cache size text read by setCacheSize; clearCache reports this value, so its dialog
     * shows the size measured before the clear.
     */
    String size = null;

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("系统设置", true);
        shareHelper = new ShareHelper(this);
    }

    @Override
    public void initData() {
        // The three account views move together: all shown or all gone, so the divider never
        // appears without the cancel item.
        if(MyUtils.isLogin()){
            logOutView.setVisibility(View.VISIBLE);
            cancelAccountView.setVisibility(View.VISIBLE);
            lineCancelAccount.setVisibility(View.VISIBLE);
        } else {
            logOutView.setVisibility(View.GONE);
            cancelAccountView.setVisibility(View.GONE);
            lineCancelAccount.setVisibility(View.GONE);
        }

        // Runs on every initData call, including after logout or cancellation, so the cache label
        // is refreshed then too.
        setCacheSize();
    }


    /**
     * 主页面 点击事件
     */
    @Override
    @OnClick({R.id.menu_update, R.id.menu_share_friend, R.id.tv_logout, R.id.menu_cancel_account, R.id.menu_clear_cache, R.id.menu_withdraw_privacy})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.menu_update:
                // The helper is built and discarded; nothing here keeps a reference to it.
                new UpdateHelper(this, getSupportFragmentManager(), true);
                break;
            case R.id.menu_share_friend:
                goToShare();
                break;
            case R.id.menu_clear_cache:
                clearCache();
                break;
            case R.id.tv_logout:
                logOutForOld();
                break;
            //注销账户
            case R.id.menu_cancel_account:
                // The destructive action is wired to the cancel-slot button and the confirm slot
                // only closes the dialog, so any change to labels or slots must keep that pairing.
                MyDialog.newInstance(R.mipmap.tk_img_zhuxiao, "注销登陆后将删除您\n所有的账户信息！")
                        .setOutCancel(true)
                        .setGravity(Gravity.CENTER)
                        .setCancel("仍然注销", new OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelAccount(mContext);
                            }
                        })
                        .setConfirm("我再想想", null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.menu_withdraw_privacy:

                // First of two confirmations; only the second dialog, in ensureWithDraw, starts
                // wiping data.
                MyDialog myDialog = MyDialog.newInstance("撤回同意", 0,
                        "若您撤回对内容中心隐私政策的同意，我们将会停止收集您的个人信息，" +
                                "并按照适用法律法规的期限内删除该应用所收集的个人信息，" +
                                "若您撤回同意，则视为您不同意我们继续向您提供基于收集数据的基础服务，" +
                                "是否确定撤回同意？", true);
                myDialog.setOutCancel(true);
                myDialog.setCancel("取消", null);
                myDialog.setConfirm("确认", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        ensureWithDraw();
                    }
                });
                myDialog.show(getSupportFragmentManager());

                break;
        }
    }

    //要求确认以撤回隐私政策
    private void ensureWithDraw() {
        CommonTTypeDialog dialog= CommonTTypeDialog.newInstance("无法继续使用应用", "由于您不同意我们继续向您提供基于收集数据的基础服务，" +
                "您将无法使用内容中心，是否确定撤回对内容中心隐私政策的同意？");
        // As in the cancel-account dialog, the proceed action sits on the cancel-slot button.
        dialog.setOutCancel(true).setCancel("确定", new OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                initiateClearUserData();
            }
        }).setConfirm("取消", null).show(getSupportFragmentManager());
    }

    private void initiateClearUserData( ){
        // The progress dialog and both delays are plain waits: it is dismissed after 1000 ms and
        // message 101 follows 1000 ms later, so data is wiped about two seconds after confirming.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("清除中，请稍后。。。");
        progressDialog.show();
        mhandler.postDelayed(() -> {
            progressDialog.dismiss();
            ToastUtils.showShort("已清除用户数据");
            mhandler.sendEmptyMessageDelayed(101, 1000);
        }, 1000);
    }

    // 消息 101：清除应用的全部用户数据
    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 101 acts, and clearApplicationUserData deletes all of this app's local
            // data, including preferences and the stored login record; every message is reported
            // as handled.
            if(msg.what == 101){
                ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE))
                        .clearApplicationUserData();
            }
            return true;
        }
    });

    public void setAppIconId(int appIconId) {
        this.appIconId = appIconId;
    }

    public void goToShare() {
        // Fetches the share configuration before the share dialog is shown.
        MethodsRequest.getShare(new BaseObserver<BaseEntity<ConfigShareVo>>(this) {
            @Override
            public void onNext(BaseEntity<ConfigShareVo> baseEntity) {
                // A failed response leaves the previous GlobalInfo.configShareVo in place.
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    GlobalInfo.configShareVo = baseEntity.getData();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after the stream completes whether or not the response succeeded, so the
                // dialog can use an older configuration.
                shareHelper.showShareDialog(true, appIconId);
            }
        });
    }


    private void cancelAccount(Context context) {
        // The stored login record is removed before the request is sent, so it is gone even if the
        // server call fails or reports an error.
        SPUtils.remove(context, "login_info");
        MethodsRequest.cancelAccount(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    doCancelAccount(baseEntity);
                }
            }
        });
    }
    private void doCancelAccount(BaseEntity baseEntity) {
            // The server's returned user replaces the global user, and the login flag is cleared
            // before saveUserToLocal stores it; initData then re-evaluates MyUtils.isLogin for the
            // account views.
            GlobalInfo.userInfo = (UserVo) baseEntity.getData();
            MyUtils.setLoginFlag(false);
            MyUtils.saveUserToLocal(mContext);
            initData();
            MyUtils.setNickName("");
            MyUtils.setHeaderImagePath("");
            // Posts DataOperatMessage(6) so other subscribers can react; logout posts the same
            // code.
            EventBus.getDefault().post(new DataOperatMessage(6));
            MyUtils.showToast(mContext, "注销成功！");
    }
    private void cancelAccountForOld(Context context) {
        SPUtils.remove(context, "login_info");
        // Calls the older API and then runs logOutForOld on any response, without checking for
        // success.
        MethodsRequest_old.cancelAccount(new BaseObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                    logOutForOld();
            }
        });
    }

    private void logOutForOld() {
        // State is reset only when the server reports success; on failure the user stays logged in
        // locally.
        MethodsRequest.quitAccount(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
               if(MyUtils.isResponseSuccess(baseEntity)){
                   MyUtils.setLoginFlag(false);
                   // Unlike cancellation, userInfo becomes null here, and appStartRequest runs
                   // again with the logged-out state.
                   GlobalInfo.userInfo = null;
                   AppInitialHelper.appStartRequest(mContext);
                   initData();
                   MyUtils.setNickName("");
                   MyUtils.setHeaderImagePath("");
                   EventBus.getDefault().post(new DataOperatMessage(6));
                   MyUtils.showToast(mContext, "退出登录成功！");
               }
            }
        });
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_setting;
    }


    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVo userVo) {
        // Re-reads the login state on the main thread whenever a UserVo event is delivered.
        initData();
    }


    //------------------------------------------------缓存--------------------------------------------------------------------------------------
    @SuppressLint("CheckResult")
    private void setCacheSize() {
        try {
            // An exception while reading the size is printed and leaves both the label and the
            // size field unchanged.
            String cacheSize = CacheDataUtils.getTotalCacheSize(mContext);
            size = cacheSize;
            clearCacheView.setRightString(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("CheckResult")
    private void clearCache() {
        // subscribeOn the main thread starts the clear there. accept does not check the Boolean it
        // receives: it shows the dialog with the earlier size and then re-measures the cache so
        // the label shows the new value.
        CacheHelper.getInstance().clearCache(mContext).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                MyDialog.newInstance(R.mipmap.tk_word_tishi, "成功清除缓存"+size)
                        .setOutCancel(true)
                        .setCancel("",null)
                        .setConfirm("确定",null)
                        .show(getSupportFragmentManager());
                setCacheSize();
            }
        });

    }

}
