/*
 * Runs app startup work. It opens the LitePal database and restores the saved user from encrypted
 * shared preferences, then fires requests whose callbacks write into GlobalInfo's static fields
 * userInfo, goodsInfoCliVos and isAudit. The local restore must come before appStartRequest,
 * because that request decides when it is called whether to keep the server's user. It keeps that
 * user only when none was restored. Each value is set only when its BaseObserver callback runs,
 * not when initApp returns.
 */
package com.common.tang.helper;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.common.tang.net.MethodsRequest;
import com.google.gson.GsonBuilder;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tang.project.utils.NetworkUtil;
import com.tang.project.utils.SPUtils;

import java.util.List;

import org.litepal.tablemanager.Connector;

public class AppInitialHelper {

    public static void initApp(Context context) {
        //初始化数据库
        Connector.getDatabase();
        //获取本地的用户信息
        getUserInfoFromLocal(context);
        //请求用户信息
        appStartRequest(context);
        //接口，判断当前版本是否在审核中。（应用启动时请求）
        getPackageStatus();

        getBuyPrice(context);
    }

    /**
     * Replaces GlobalInfo.goodsInfoCliVos only on a successful, non-empty response; otherwise the
     * previous list stays.
     */
    public static void getBuyPrice(Context context) {
        MethodsRequest.getVipInfo(new BaseObserver<BaseEntity<List<GoodsInfoCliVo>>>() {
            @Override
            public void onNext(BaseEntity<List<GoodsInfoCliVo>> listBaseEntity) {
                if (!MyUtils.isResponseSuccess(listBaseEntity)) return;
                List<GoodsInfoCliVo> infoCliVos = listBaseEntity.getData();
                if (infoCliVos.size() > 0) GlobalInfo.goodsInfoCliVos = infoCliVos;
            }
        });
    }

    /**
     * 初始化数据，判断是否是第一次启动
     */
    public static void appStartRequest(Context context) {
        // Computed before the request is sent, so the response is stored only when no user was
        // restored locally and the network was available at that moment. For example, with a saved
        // login_info the response is ignored.
        boolean firstInit = GlobalInfo.userInfo == null && NetworkUtil.isNetworkAvailable(context);
        MethodsRequest.appStart(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> userEntity) {
                if (firstInit) {
                    if (MyUtils.isResponseSuccess(userEntity)) {
                        GlobalInfo.userInfo = userEntity.getData();
                        if (GlobalInfo.userInfo != null) {
                            // Stored encrypted under login_info, which getUserInfoFromLocal
                            // decrypts and parses with Gson as a UserVo. UserVo.toString must
                            // therefore yield JSON in that shape.
                            SPUtils.put(context, "login_info", MyUtils.encryptString(GlobalInfo.userInfo.toString()));
                        }
                    } else {
                        LogUtils.d("thl aaa", "error : ");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("thl aaa", " error : " + e.getMessage());
            }
        });

    }

    public static void getUserInfoFromLocal(Context context) {
        // The empty default means nothing was saved, and GlobalInfo.userInfo is then left
        // unchanged.
        String localInfo = (String) SPUtils.get(context, "login_info", "");
        if (!TextUtils.isEmpty(localInfo)) {
            String decryptedInfo = MyUtils.decryptString(localInfo);
            GlobalInfo.userInfo = new GsonBuilder()
                    .disableHtmlEscaping().create().fromJson(decryptedInfo, UserVo.class);
            LogUtils.d("thl aaa", "userInfo loaded");
        }
    }

    /**
     * 获取是否审核中的状态
     */
    public static void getPackageStatus() {
        MethodsRequest.getPackageStatus(new BaseObserver<BaseEntity<Boolean>>() {
            @Override
            public void onNext(BaseEntity<Boolean> baseEntity) {
                // Missing data forces isAudit to false even with a success code. Present data is
                // applied only on success, so a failed response that carries data keeps the
                // previous value.
                Boolean audit = baseEntity.getData();
                if (ObjectUtils.isEmpty(audit)) {
                    GlobalInfo.isAudit = false;
                    return;
                }
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    GlobalInfo.isAudit = audit;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A request error also clears the audit flag.
                GlobalInfo.isAudit = false;
            }
        });
    }

}
