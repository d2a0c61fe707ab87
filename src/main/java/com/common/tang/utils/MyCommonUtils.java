package com.common.tang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.common.tang.activity.LoginActivity;
import com.common.tang.activity.MyBaseAppActivity;
import com.common.tang.activity.NumLockActivity;
import com.common.tang.dialog.MyDialog;
import com.common.tang.net.MethodsRequest;
import com.solverio.countdown.R;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.thl.commonframe.config.PreferenceConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Account helpers shared by the screens: login prompt, number lock, common dialog and the VIP
 * state refresh.
 */
public class MyCommonUtils {

    /**
     * Opens the login screen. The callers have already asked the user (their own 立即登录 dialog).
     */
    public static void hintLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens NumLockActivity in unlock mode when the lock is switched on and a code is stored,
     * unless the calling screen is one the lock must not cover.
     */
    public static void showNumLockActivity(Context context) {
        if (context instanceof MyBaseAppActivity && !((MyBaseAppActivity) context).isNumberLockShowForCur()) {
            return;
        }
        String cipher = PreferenceConfig.getKeyValue("cipher_number", String.class);
        if (!MyUtils.isOpenNumLockWindow() || TextUtils.isEmpty(cipher)) {
            return;
        }
        Intent intent = new Intent(context, NumLockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetting", false);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A one-button notice (e.g. the payment failure).
     */
    public static void showCommonDialog(FragmentManager fragmentManager, String content) {
        MyDialog.newInstance(R.mipmap.tk_word_tishi, content)
                .setOutCancel(true)
                .setConfirm("确定", null)
                .show(fragmentManager);
    }

    /**
     * Asks the server for the user's VIP state (granted there only for a paid order) and keeps
     * it: the held user, its stored copy, and a UserVo event for the screens that show it. After
     * a payment (isPay) the user is told whether the VIP is now open.
     */
    public static void getPersonalPermission(boolean isPay, Context context, String goodsId) {
        MethodsRequest.getUserInfo(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> entity) {
                if (!MyUtils.isResponseSuccess(entity) || entity.getData() == null) {
                    LogUtils.d("getPersonalPermission failed, goods " + goodsId + ": " + entity);
                    if (isPay) MyUtils.showToast(context, "会员状态获取失败，请稍后重新进入查看");
                    return;
                }
                UserVo user = entity.getData();
                UserVo old = GlobalInfo.userInfo;
                // The name and avatar of a third-party login are the ones shown; keep them when
                // the server holds none.
                if (old != null) {
                    if (TextUtils.isEmpty(user.getNickname())) user.setNickname(old.getNickname());
                    if (TextUtils.isEmpty(user.getAvatar())) user.setAvatar(old.getAvatar());
                }
                GlobalInfo.userInfo = user;
                MyUtils.saveUserToLocal(context);
                EventBus.getDefault().post(user);
                if (isPay && MyUtils.isVip()) {
                    MyUtils.showToast(context, "会员开通成功");
                }
            }
        });
    }
}
