/*
 * Declares the server's endpoints for Retrofit. Each annotation gives the HTTP verb and a path
 * relative to the base URL that MethodsRequest.api() supplies, and each method answers an
 * Observable of BaseEntity around the typed data. The request is only sent when that Observable is
 * subscribed, which MethodsRequest.execute does on the io scheduler. Bodies become JSON through
 * the Gson converter installed there, so request bean fields and map keys are the JSON keys.
 */
package com.common.tang.net;

import com.solverio.countdown.bean.MenuGroupCells;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.LoginRequestBean;
import com.tang.project.bean.request.PayRequestBean;
import com.tang.project.bean.request.SuggestRequestBean;
import com.tang.project.bean.response.ConfigCsdSerVo;
import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.bean.response.HelpVo;
import com.tang.project.bean.response.OrderVo;
import com.tang.project.bean.response.SuggestVo;
import com.tang.project.bean.response.UserVo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's paths. Every call also carries the headers deviceId, token, packageName, channel
 * and version (added by MethodsRequest); the token says which user a user call acts on.
 */
public interface ApiService {

    /**
     * The map is the device id, package name, channel and version from MethodsRequest.deviceBody,
     * which lets the server find or make this device's guest user.
     */
    @POST("app/start")
    Observable<BaseEntity<UserVo>> appStart(@Body Map<String, Object> body);

    @GET("app/audit")
    Observable<BaseEntity<Boolean>> getPackageStatus();

    @GET("goods/list")
    Observable<BaseEntity<List<GoodsInfoCliVo>>> getVipInfo();

    @GET("menu/list")
    Observable<BaseEntity<List<MenuGroupCells>>> getMenuList();

    @POST("user/login")
    Observable<BaseEntity<UserVo>> login(@Body LoginRequestBean body);

    @POST("user/quit")
    Observable<BaseEntity<UserVo>> quitAccount(@Body Map<String, Object> body);

    @POST("user/cancel")
    Observable<BaseEntity<UserVo>> cancelAccount(@Body Map<String, Object> body);

    /**
     * Same path as cancelAccount; the raw BaseEntity leaves data unbound to UserVo.
     */
    @POST("user/cancel")
    Observable<BaseEntity> cancelAccountOld(@Body Map<String, Object> body);

    @GET("user/info")
    Observable<BaseEntity<UserVo>> getUserInfo();

    @POST("suggestion/add")
    Observable<BaseEntity<SuggestVo>> suggestion(@Body SuggestRequestBean body);

    @GET("help/image")
    Observable<BaseEntity<HelpVo>> getHelpImage(@Query("key") String key);

    @GET("share/config")
    Observable<BaseEntity<ConfigShareVo>> getShare();

    @GET("version/newest")
    Observable<BaseEntity<VersionVo>> getNewestVersion(@Query("versionCode") int versionCode);

    @GET("service/list")
    Observable<BaseEntity<List<ConfigCsdSerVo>>> getServerQQ();

    @POST("pay/wx")
    Observable<BaseEntity<OrderVo>> payForVipWithWX(@Body PayRequestBean body);

    /**
     * Data typed Object lets Gson take whatever JSON value the server sends, here the order
     * string, without binding it to a class.
     */
    @POST("pay/ali")
    Observable<BaseEntity<Object>> payForVipWithAli(@Body PayRequestBean body);
}
