package com.common.tang.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.solverio.countdown.BuildConfig;
import com.solverio.countdown.bean.MenuGroupCells;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.LoginRequestBean;
import com.tang.project.bean.request.PayRequestBean;
import com.tang.project.bean.request.SuggestRequestBean;
import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.bean.response.HelpVo;
import com.tang.project.bean.response.OrderVo;
import com.tang.project.bean.response.SuggestVo;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.utils.MyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server calls: JSON over HTTP, run on the io scheduler and answered to the observer on the
 * main thread. The server is BuildConfig.GENERALHOST unless the system property "countdown.host"
 * names another; the client is rebuilt when that changes.
 */
public class MethodsRequest {

    public static final String HOST_PROPERTY = "countdown.host";

    private static ApiService service;
    private static String serviceBaseUrl;
    private static final AtomicInteger pending = new AtomicInteger();
    /** This install's device id, read on the calling (main) thread before a call is sent. */
    private static volatile String deviceId = "";

    /** The server address in use, ending with "/". */
    private static String getBaseUrl() {
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host) || host.trim().isEmpty()) {
            host = BuildConfig.GENERALHOST;
        }
        host = host.trim();
        return host.endsWith("/") ? host : host + "/";
    }

    /** Calls sent whose answer has not yet been handed to its observer. */
    public static int pendingRequests() {
        return pending.get();
    }

    static synchronized ApiService api() {
        String baseUrl = getBaseUrl();
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(withClientHeaders(chain.request())))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().disableHtmlEscaping().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    /** Who is asking: this install's device id and the held user's token. */
    private static Request withClientHeaders(Request request) {
        UserVo user = GlobalInfo.userInfo;
        String token = user == null || user.getToken() == null ? "" : user.getToken();
        return request.newBuilder()
                .header("deviceId", deviceId)
                .header("token", token)
                .header("packageName", BuildConfig.APPLICATION_ID)
                .header("channel", BuildConfig.FLAVOR)
                .header("version", BuildConfig.VERSION_NAME)
                .build();
    }

    static <T> void execute(Observable<T> observable, Observer<T> observer) {
        deviceId = MyUtils.getCustomDeviceID(Utils.getApp());
        pending.incrementAndGet();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(pending::decrementAndGet)
                .subscribe(observer);
    }

    private static Map<String, Object> deviceBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", MyUtils.getCustomDeviceID(Utils.getApp()));
        body.put("packageName", BuildConfig.APPLICATION_ID);
        body.put("channel", BuildConfig.FLAVOR);
        body.put("version", BuildConfig.VERSION_NAME);
        return body;
    }

    /** Makes or finds the guest user of this device. */
    public static void appStart(Observer<BaseEntity<UserVo>> observer) {
        execute(api().appStart(deviceBody()), observer);
    }

    /** Whether this version is in review (data true). */
    public static void getPackageStatus(Observer<BaseEntity<Boolean>> observer) {
        execute(api().getPackageStatus(), observer);
    }

    /** The VIP goods. */
    public static void getVipInfo(Observer<BaseEntity<List<GoodsInfoCliVo>>> observer) {
        execute(api().getVipInfo(), observer);
    }

    /** The Fun tab's menu groups (interest_function, interest_test). */
    public static void getMenuList(Observer<BaseEntity<List<MenuGroupCells>>> observer) {
        execute(api().getMenuList(), observer);
    }

    /** Makes or finds the user of the open id and kind (or mobile), with a new token. */
    public static void login(LoginRequestBean bean, Observer<BaseEntity<UserVo>> observer) {
        execute(api().login(bean), observer);
    }

    /** Signs the token's user out; answers the device's guest user. */
    public static void quitAccount(Observer<BaseEntity<UserVo>> observer) {
        execute(api().quitAccount(deviceBody()), observer);
    }

    /** Deletes the token's user; answers the device's guest user. */
    public static void cancelAccount(Observer<BaseEntity<UserVo>> observer) {
        execute(api().cancelAccount(deviceBody()), observer);
    }

    /** The token's user as the server holds it, with its VIP state. */
    public static void getUserInfo(Observer<BaseEntity<UserVo>> observer) {
        execute(api().getUserInfo(), observer);
    }

    /** Stores a feedback text with its contact. */
    public static void suggestion(SuggestRequestBean bean, Observer<BaseEntity<SuggestVo>> observer) {
        execute(api().suggestion(bean), observer);
    }

    /** The help image of a key (TYPE_QQ, TYPE_DOUYIN, TYPE_FLOATING_WINDOW, TYPE_WECHAT). */
    public static void getHelpImage(String key, Observer<BaseEntity<HelpVo>> observer) {
        execute(api().getHelpImage(key), observer);
    }

    /** The share configuration. */
    public static void getShare(Observer<BaseEntity<ConfigShareVo>> observer) {
        execute(api().getShare(), observer);
    }

    /** The newest version (this app's version code is sent along). */
    public static void getNewestVersion(Observer<BaseEntity<VersionVo>> observer) {
        execute(api().getNewestVersion(BuildConfig.VERSION_CODE), observer);
    }

    /** Makes an unpaid WeChat order for the goods; its prepay_id is the order number. */
    public static void payForVipWithWX(PayRequestBean bean, Observer<BaseEntity<OrderVo>> observer) {
        execute(api().payForVipWithWX(bean), observer);
    }

    /** Makes an unpaid Alipay order for the goods; data is the order string (out_trade_no is the order number). */
    public static void payForVipWithAli(PayRequestBean bean, Observer<BaseEntity<Object>> observer) {
        execute(api().payForVipWithAli(bean), observer);
    }
}
