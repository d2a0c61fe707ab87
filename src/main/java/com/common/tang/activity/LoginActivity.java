/*
 * Signs the user in through QQ or WeChat and stores the resulting account. A click on either
 * third-party button, allowed only while the agreement checkbox is ticked, starts the SDK login.
 * The SDK listener posts the returned QQUserInfo or WXUserInfo to the default EventBus, and the
 * matching updateUI subscriber turns it into a LoginRequestBean sent by MethodsRequest.login.
 * WeChat results reach their listener indirectly: a WxMsg event is handed to WxMgr.handlerResp,
 * which calls back into wXchatListener. A successful server reply goes through saveLoginState,
 * which publishes and persists the user, shows the loading view and closes the activity about a
 * second later.
 */
package com.common.tang.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.qq.TencentListener;
import apache.rio.kluas_third.qq.bean.QQUserInfo;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXUserInfo;
import apache.rio.kluas_third.wx.event.WxMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import butterknife.BindView;

import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.net.MethodsRequest;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.LoginRequestBean;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MyBaseAppActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private Button mBtnLogin;
    private TextView mTvCoder;
    private TextView mTvNotify;
    private TextView mTvPrivacy;
    private EditText mEtPhone;
    private EditText mEtPsw;

    private TextView wxLoginLayout;
    private TextView qqLoginLayout;
    private long exitTime = 0l;

    ImageView backBtn;
    TextView backBtnText;
    private BaseNiceDialog loadingDialog;

    @BindView(R.id.ll_login)
    LinearLayout loginLayout;

    /**
     * Agreement checkbox; the QQ and WeChat clicks stop with a toast while it is unchecked.
     */
    private CheckBox rb_login;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent();
        mTvCoder = findViewById(R.id.al_btn_code);
        mTvNotify = findViewById(R.id.login_main_privacy);
        mTvPrivacy = findViewById(R.id.login_privacy);
        mEtPhone = findViewById(R.id.al_et_phone);
        mEtPsw = findViewById(R.id.al_et_psw);
        mBtnLogin = findViewById(R.id.al_btn_login);
        wxLoginLayout = findViewById(R.id.ll_login_wechat);
        qqLoginLayout = findViewById(R.id.ll_login_qq);
        backBtn = findViewById(R.id.iv_back_btn);
        backBtnText = findViewById(R.id.tv_back_btn);
        rb_login = findViewById(R.id.rb_login);

        // mContext must be set before any login click, because goQQLogin and goWxLogin hand it to
        // the SDKs; assigning it before initListener guarantees that.
        mContext = this;

        initListener();
    }

    @Override
    public void initData() {
        // Pre-fills the phone field with the mobile of a user already held in GlobalInfo; with no
        // held user the field stays as the layout left it.
        if (GlobalInfo.userInfo != null) {
            mEtPhone.setText(GlobalInfo.userInfo.getMobile());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so a destroy without registration leaves the bus
        // untouched; after this, onReceiveWxEvent and both updateUI subscribers no longer receive
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void initListener() {
        wxLoginLayout.setOnClickListener(view -> {
            // Both third-party buttons repeat this consent check, while the agreement and privacy
            // links below open without it so they can be read before consenting.
            if (!rb_login.isChecked()) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                return;
            }
            goWxLogin();
        });
        qqLoginLayout.setOnClickListener(v -> {
            if (!rb_login.isChecked()) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                return;
            }
            goQQLogin();
        });
        mTvNotify.setOnClickListener(v -> {
            Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement, "用户协议");
        });
        mTvPrivacy.setOnClickListener(v -> {
            Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策");
        });

        // The back arrow and its text both just close the screen.
        backBtn.setOnClickListener(v -> {
            finish();
        });
        backBtnText.setOnClickListener(v -> {
            finish();
        });
    }

    // ===========================QQ================================================

    private void requestQQLogin(QQUserInfo userInfo) {
        // QQ accounts go to the server as userType 3, with the openId that tencentListener copied
        // into the user object, plus a fixed package name, channel and version.
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUserType(3);
        bean.setOpenid(userInfo.getOpenId());
        bean.setNickname(userInfo.getNickname());
        bean.setAvatar(userInfo.getFigureurl());
        bean.setPackageName("com.solverio.countdown");
        bean.setChannel("huawei");
        bean.setVersion("7.7.2");
        LogUtils.d(TAG, "req_login:" + bean.toString());

        MethodsRequest.login(bean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> entity) {
                // On success the server's UserVo gets the QQ nickname, avatar and userType 3
                // before saveLoginState; a token-invalid reply and any other failure each show
                // their own toast and the screen stays open.
                if (MyUtils.isResponseSuccess(entity)) {
                    UserVo user = entity.getData();
                    user.setNickname(userInfo.getNickname());
                    MyUtils.setNickName(userInfo.getNickname());
                    user.setAvatar(userInfo.getFigureurl());
                    user.setUserType(3);
                    if (user != null) {
                        ToastUtils.showShort("QQ登录成功");
                        saveLoginState(user, null);
                        LogUtils.d(TAG, "QQ login ok! ");
                    }
                } else if (MyUtils.isResponseInvalid(entity)) {
                    ToastUtils.showShort("Token 过期");
                } else {
                    LogUtils.d(TAG, "qq server,error : " + entity.toString());
                    ToastUtils.showShort("QQ登录异常,请换其他方式登录");
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network or parsing failure: the user is told to try another method, and the
                // screen stays open.
                super.onError(t);
                ToastUtils.showShort("QQ服务器异常，请换其他方式登录");
                Exception exception = new Exception(TAG + ": qq onError ");
                exception.printStackTrace();
                LogUtils.e("qq setvice onError  : " + t.getMessage());
            }
        });
    }

    /**
     * Receives the QQ SDK result. On success the openId is written into the user object because
     * requestQQLogin reads it from there, then the user is posted so updateUI(QQUserInfo) handles
     * it on the main thread.
     */
    private TencentListener tencentListener = new TencentListener() {

        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "qq third error:" + e.getMessage());
            ToastUtils.showShort("QQ登录异常,请换其他方式登录");
        }

        @Override
        public void onLoginSuccess(QQUserInfo user, String openId) {
            super.onLoginSuccess(user, openId);
            LogUtils.d(TAG, "qq onLoginSuccess, user: " + user.toString());
            LogUtils.d(TAG, "qq onLoginSuccess ,openId:" + openId);
            user.setOpenId(openId);
            EventBus.getDefault().post(user);
        }
    };


    // ========================QQ end===================================

    private void goQQLogin() {
        TencentHelper.toTencentlogin(mContext, tencentListener);
    }

    private void goWxLogin() {
        WxRequest.goLogin(mContext, wXchatListener);
    }

    /**
     * Called by WxMgr.handlerResp. Success posts the WXUserInfo for updateUI(WXUserInfo); failure
     * shows a toast that includes the exception message.
     */
    private WXchatListener wXchatListener = new WXchatListener() {

        @Override
        public void onLoginSuccess(WXUserInfo userInfo) {
            super.onLoginSuccess(userInfo);
            EventBus.getDefault().post(userInfo);
        }

        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "wechat login,onFailed :" + e.getMessage());
            ToastUtils.showShort("微信登录异常，请换其他方式登录:" + e.getMessage());
        }
    };

    /**
     * A WxMsg carries a raw WeChat response; handlerResp turns it into onLoginSuccess or onFailed
     * on wXchatListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxMsg wxMsg) {
        LogUtils.e(TAG, "onReceiveWxEvent :" + wxMsg.getResp());
        WxMgr.handlerResp(wxMsg.getResp(), wXchatListener);
    }

    private void requestWXLogin(WXUserInfo user, LoginRequestBean req_login) {
        // Sets again the fields updateUI already filled, with userType 2 for WeChat, and adds the
        // same fixed package name, channel and version as the QQ request.
        req_login.setUserType(2);
        req_login.setOpenid(user.getOpenid());
        req_login.setNickname(user.getNickname());
        req_login.setAvatar(user.getHeadimgurl());
        req_login.setPackageName("com.solverio.countdown");
        req_login.setChannel("huawei");
        req_login.setVersion("7.7.2");


        MethodsRequest.login(req_login, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> entity) {
                // Unlike the QQ path there is no separate token-invalid branch, and userType is
                // not set on the returned UserVo here.
                if (MyUtils.isResponseSuccess(entity)) {
                    UserVo userVo = entity.getData();
                    userVo.setNickname(user.getNickname());
                    MyUtils.setNickName(user.getNickname());
                    userVo.setAvatar(user.getHeadimgurl());
                    if (userVo != null) {
                        ToastUtils.showShort("微信登录成功");
                        saveLoginState(userVo, null);
                        LogUtils.d(TAG, "wechat login ok! ");
                    }
                } else {
                    LogUtils.d(TAG, "wechat server,error : " + entity.toString());
                    ToastUtils.showShort("微信登录异常，请换其他方式登录");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showShort("微信服务器异常，请换其他方式登录");
                LogUtils.e(TAG, "wechat server, 服务器 error : " + t.getMessage());
            }
        });
    }

    /**
     * Phone login: userType 1 carrying only the text of the phone field. On success that same
     * mobile is passed to saveLoginState so it is stored on the user; on failure the server's msg
     * is shown.
     */
    private void goCodeLogin() {
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setUserType(1);
        loginRequestBean.setMobile(mEtPhone.getText().toString());
        LogUtils.d(TAG, "before login :" + loginRequestBean.toString());
        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> entity) {
                UserVo user = entity.getData();
                if (MyUtils.isResponseSuccess(entity)) {
                    LogUtils.d(TAG, "login result:" + user.toString());
                    LogUtils.d(TAG, "login Model:" + entity.toString());
                    if (user != null) {
                        saveLoginState(user, loginRequestBean.getMobile());
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    /**
     * userMobile is null for QQ and WeChat, so the mobile from the server stays; for phone login
     * the entered number replaces it. The user is set globally first, then persisted, flagged as
     * logged in and posted.
     */
    private void saveLoginState(UserVo user, String userMobile) {
        if (!TextUtils.isEmpty(userMobile)) {
            user.setMobile(userMobile);
        }

        GlobalInfo.userInfo = user;
        LogUtils.d("login info:" + user);
        MyUtils.saveUserToLocal(this);
        MyUtils.setLoginFlag(true);
        LogUtils.d("LoginActivity", user.toString());
        EventBus.getDefault().post(user);
        // The message fires mHandler after 1000 ms, which closes the screen; meanwhile the loading
        // view is shown, posted to the UI thread because this can be reached from a network
        // callback.
        mHandler.sendEmptyMessageDelayed(1, 1000l);
        runOnUiThread(() -> showloadingDialog());
    }


    boolean isBind = false;

    /**
     * Created during construction, so it runs on the thread that built the activity. It handles
     * the delayed message from saveLoginState whatever its what value; showLoadSuccess is guarded
     * because mHolder is null if showLoading has not run yet, and finish sits in finally so the
     * screen closes either way.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                mHolder.showLoadSuccess();
            } catch (Exception e) {
            } finally {
                finish();
            }
        }
    };

    Handler handler;


    protected Gloading.Holder mHolder;

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // Wraps the activity in a Gloading holder once; later calls reuse it. The retry callback
        // is empty, so tapping retry does nothing.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    protected Activity mContext;

    private void showloadingDialog() {
        showLoading();
    }


    /**
     * Main-thread subscriber for the WXUserInfo posted by wXchatListener; builds the request as
     * userType 2 and passes both objects on to requestWXLogin, which completes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(WXUserInfo user) {
        LogUtils.d(TAG, "wechat login,onSuccess :" + user);
        LoginRequestBean req_login = new LoginRequestBean();
        req_login.setUserType(2);
        req_login.setOpenid(user.getOpenid());
        req_login.setNickname(user.getNickname());
        req_login.setAvatar(user.getHeadimgurl());
        LogUtils.d(TAG, "wechat req_login:" + req_login.toString());
        requestWXLogin(user, req_login);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(QQUserInfo user) {
        requestQQLogin(user);
    }
}
