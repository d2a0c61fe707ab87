// Stand-in for the maker's com.tang.project library: answer checks, the locally kept user (AES-encrypted), login/VIP/lock state and small UI helpers.
package com.tang.project.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.Utils;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MyUtils {

    private static final String TAG = "MyUtils";
    private static final String KEY_LOGIN_FLAG = "is_login";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_HEADER_IMAGE = "header_image_path";
    private static final String KEY_DEVICE_ID = "custom_device_id";
    private static final String KEY_VIDEO_NUM = "free_video_num";
    /** Free unlocks by reward video a fresh install has. */
    public static final int FREE_VIDEO_NUM = 3;

    private static Context app() {
        return Utils.getApp();
    }

    // ------------------------------------------------------------------ server answers

    public static boolean isResponseSuccess(BaseEntity<?> entity) {
        return entity != null && entity.getCode() == BaseEntity.CODE_SUCCESS;
    }

    /** The login token was refused (unknown, signed out or cancelled user). */
    public static boolean isResponseInvalid(BaseEntity<?> entity) {
        return entity != null && entity.getCode() == BaseEntity.CODE_INVALID;
    }

    // ------------------------------------------------------------------ user kept on the device

    /** Also keeps "uid_of_login": the signed-in user's id, cleared at sign-out. */
    public static void setLoginFlag(boolean login) {
        SPUtils.put(app(), KEY_LOGIN_FLAG, login);
        PreferenceConfig.setKeyValue("uid_of_login", login ? getUserId() : "");
    }

    /** Signed in: the flag is set and a user is held. */
    public static boolean isLogin() {
        return (Boolean) SPUtils.get(app(), KEY_LOGIN_FLAG, false) && GlobalInfo.userInfo != null;
    }

    /** Stores GlobalInfo.userInfo encrypted under "login_info" (removes it when there is none). */
    public static void saveUserToLocal(Context context) {
        Context ctx = context != null ? context : app();
        UserVo user = GlobalInfo.userInfo;
        if (user == null) {
            SPUtils.remove(ctx, "login_info");
            return;
        }
        SPUtils.put(ctx, "login_info", encryptString(user.toString()));
    }

    public static String getUserId() {
        UserVo user = GlobalInfo.userInfo;
        return user == null || user.getId() == null ? "" : user.getId();
    }

    /** A stable id of this install: derived from ANDROID_ID when there is one, else random; kept in preferences. */
    public static String getCustomDeviceID(Context context) {
        Context ctx = context != null ? context : app();
        String id = (String) SPUtils.get(ctx, KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(id)) return id;
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.w(TAG, "no ANDROID_ID: " + e);
        }
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            id = UUID.randomUUID().toString();
        } else {
            id = UUID.nameUUIDFromBytes((androidId + ctx.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
        }
        SPUtils.put(ctx, KEY_DEVICE_ID, id);
        return id;
    }

    // ------------------------------------------------------------------ encryption of the stored user

    /** AES key from this install's device id, so the stored text reads back only here. */
    private static SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((getCustomDeviceID(app()) + ":" + app().getPackageName()).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /** AES/CBC with a random IV in front of the cipher text, as Base64; "" for null. */
    public static String encryptString(String plain) {
        if (plain == null) return "";
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(body, 0, all, iv.length, body.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    /** Reverses encryptString; "" when the text is empty or can't be read back with this install's key. */
    public static String decryptString(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) return "";
        try {
            byte[] all = Base64.decode(encrypted, Base64.NO_WRAP);
            if (all.length <= 16) return "";
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w(TAG, "stored text can't be decrypted: " + e);
            return "";
        }
    }

    // ------------------------------------------------------------------ profile

    public static void setNickName(String nickName) {
        SPUtils.put(app(), KEY_NICK_NAME, nickName == null ? "" : nickName);
    }

    public static String getNickName() {
        return (String) SPUtils.get(app(), KEY_NICK_NAME, "");
    }

    public static void setHeaderImagePath(String path) {
        SPUtils.put(app(), KEY_HEADER_IMAGE, path == null ? "" : path);
    }

    public static String getHeaderImagePath() {
        return (String) SPUtils.get(app(), KEY_HEADER_IMAGE, "");
    }

    // ------------------------------------------------------------------ number lock

    /** Stored under PreferenceConfig's "cipher_number", which the lock screen compares with. */
    public static void setNumLockPassword(String password) {
        PreferenceConfig.setKeyValue("cipher_number", password == null ? "" : password);
    }

    public static String getNumLockPassword() {
        return PreferenceConfig.getKeyValue("cipher_number", String.class);
    }

    public static void setOpenNumLockWindow(boolean open) {
        PreferenceConfig.setKeyValue("open_num_lock", open);
    }

    public static boolean isOpenNumLockWindow() {
        return PreferenceConfig.getKeyValue("open_num_lock", Boolean.class);
    }

    // ------------------------------------------------------------------ VIP

    /** The held user is VIP on the server and the VIP has not run out. */
    public static boolean isVip() {
        UserVo user = GlobalInfo.userInfo;
        return user != null && user.getVip() > 0 && !isExpired();
    }

    /** The held user has been VIP and its expiry date is past (or unreadable). */
    public static boolean isExpired() {
        UserVo user = GlobalInfo.userInfo;
        return user != null && user.getVip() > 0 && DateUtils.isExpired(user.getVipExpireDate());
    }

    /** Free unlocks by reward video still left. */
    public static int getVideoNum() {
        return (Integer) SPUtils.get(app(), KEY_VIDEO_NUM, FREE_VIDEO_NUM);
    }

    public static void reduceVideoNum() {
        SPUtils.put(app(), KEY_VIDEO_NUM, Math.max(0, getVideoNum() - 1));
    }

    // ------------------------------------------------------------------ UI helpers

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context != null ? context : app(), text, duration).show();
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityThenKill(Activity activity, Class<?> clazz) {
        startActivity(activity, clazz, null);
        activity.finish();
    }

    /** Transparent status bar drawn over by the content (splash). */
    public static void setImmersionBar(Activity activity) {
        StatusBarTransluteUtils.newInstance(activity).setStatusBarTransparent();
    }

    /** Keeps more rows built and skips the change fade, so refreshed lists don't flicker. */
    public static void optimizeRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemViewCacheSize(20);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
