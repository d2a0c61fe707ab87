/*
 * Drives the update, settings, feedback and share rows from the Mine view and the settings pages.
 * Each result is checked on screen and in what the test server recorded: users and their tokens,
 * suggestions and shares. Logout is checked both ways: SettingActivity's clears the token on the
 * server, and SettingActivity2's only logs out locally.
 */
package com.solverio.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.tang.activity.AdviceActivity;
import com.common.tang.activity.SettingActivity;
import com.common.tang.activity.SettingActivity2;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.dialog.CommonTTypeDialog;
import com.common.tang.dialog.MyDialog;
import com.tang.project.utils.MyUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import apache.rio.kluas_third.qq.TencentHelper;
import server.ApiServer;

/** Settings, feedback, share, update check. */
public class SettingsTest extends MineBase {

    /**
     * The cast holds only while menu_setting opens SettingActivity; any other page would throw
     * ClassCastException here.
     */
    private SettingActivity settings() {
        return (SettingActivity) open(main, mine, R.id.menu_setting);
    }

    /** Update check: Mine's row with the same version toasts; settings' row with a newer one shows the dialog that opens the download. */
    @Test
    public void updateCheckBothWays() {
        click(mine, R.id.menu_update);
        settle();
        assertEquals("已是最新版本", toast());
        // Raising versionCode to 73 makes the server's version newer, so the same row in settings
        // shows a dialog instead of the toast.
        server.data().getAsJsonObject("newestVersion").addProperty("versionCode", 73);
        SettingActivity s = settings();
        click(s.getWindow().getDecorView(), R.id.menu_update);
        settle();
        // press returns the dialog's text, here starting with the release notes; confirming then
        // starts the download, whose address ends with the apk name.
        assertTrue(press(s, MyDialog.class, R.id.btn_my_sure).startsWith("1. 优化"));
        assertTrue(shadowOf(s).getNextStartedActivity().getDataString().endsWith("7.7.2.apk"));
    }

    /** Settings: clear cache tells the size it freed; logout and cancel account go to the server. */
    @Test
    public void clearCacheLogoutCancel() throws Exception {
        File f = new File(main.getCacheDir(), "x");
        // 1 << 20 is 1,048,576 zero bytes, and 1048576 / 1024 / 1024 = 1.00, so the freed size
        // shown below is exactly 1.00MB only while the cache holds nothing else.
        Files.write(f.toPath(), new byte[1 << 20]);
        click(mine, R.id.ll_login);
        login(main);
        SettingActivity s = settings();
        View v = s.getWindow().getDecorView();
        click(v, R.id.menu_clear_cache);
        assertEquals("成功清除缓存1.00MB", press(s, MyDialog.class, R.id.btn_my_sure));
        assertFalse(f.exists());
        click(v, R.id.tv_logout);
        settle();
        assertEquals("点击登录", text(mine, R.id.tv_vip_user_name));
        // Logout from SettingActivity goes to the server: the server's second user record has lost
        // its token.
        assertNull(server.users().get(1).token);
        click(mine, R.id.ll_login);
        login(main);
        click(v, R.id.menu_cancel_account);
        // In this dialog btn_my_cancel is the button that goes on with cancelling, as the checks
        // below show.
        press(s, MyDialog.class, R.id.btn_my_cancel);
        settle();
        assertFalse(MyUtils.isLogin());
        // Only one user remains on the server, so the account was removed there; the logout row is
        // hidden once logged out.
        assertEquals(1, server.users().size());
        assertEquals(View.GONE, v.findViewById(R.id.tv_logout).getVisibility());
    }

    /** Withdraw consent: two confirmations (the first after its 10 s countdown), then the app's data is cleared. */
    @Test
    public void withdrawConsentClearsData() {
        SettingActivity s = settings();
        click(s.getWindow().getDecorView(), R.id.menu_withdraw_privacy);
        // Running 10 s of the main looper lets the first dialog's countdown end before its sure
        // button is pressed.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        press(s, MyDialog.class, R.id.btn_my_sure);
        press(s, CommonTTypeDialog.class, R.id.btn_my_cancel);
        // Three more seconds of the main looper run before the toast is read and the data-cleared
        // flag on ActivityManager's shadow is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("已清除用户数据", toast());
        assertTrue(shadowOf(s.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }

    /** SettingActivity2 by intent: the auto-recommend switch is VIP-only; clear cache; logout is local. */
    @Test
    public void settings2() {
        SettingActivity2 s = start(SettingActivity2.class);
        View v = s.getWindow().getDecorView();
        CheckBox auto = v.findViewById(R.id.cb_auto_save);
        click(v, R.id.cb_auto_save);
        // Without VIP the click leaves the switch unchecked and opens VipUpdateActivity2 instead.
        assertFalse(auto.isChecked());
        assertTrue(startNext(s) instanceof VipUpdateActivity2);
        click(mine, R.id.ll_login);
        login(main);
        payByTest();
        click(open(main, mine, R.id.image_vip).getWindow().getDecorView(), R.id.tv_pay_sure);
        // Paying on the VIP page opened from Mine makes this user VIP, so the same switch then
        // turns on.
        idleUntil(MyUtils::isVip);
        click(v, R.id.cb_auto_save);
        assertTrue(auto.isChecked() && SettingActivity2.isAutoSave());
        click(v, R.id.menu_clear_cache);
        // Only the prefix is checked, because the freed size here depends on whatever is in the
        // cache.
        assertTrue(press(s, MyDialog.class, R.id.btn_my_sure).startsWith("成功清除缓存"));
        click(v, R.id.tv_logout);
        assertFalse(MyUtils.isLogin());
        // SettingActivity2's logout is local: the server still holds this user's token.
        assertNotNull(server.users().get(1).token);
    }

    /** Feedback from Mine: empty content refused; 好用 with 123 reaches the server and the success dialog closes the page. */
    @Test
    public void feedback() {
        AdviceActivity a = (AdviceActivity) open(main, mine, R.id.menu_suggestion);
        View v = a.getWindow().getDecorView();
        click(v, R.id.bt_confirm);
        // An empty content is refused with a toast, so the first suggestion on the server below is
        // the later one.
        assertEquals("反馈内容不可为空", toast());
        ((EditText) v.findViewById(R.id.et_input_content)).setText("好用");
        ((EditText) v.findViewById(R.id.et_input_contact)).setText("123");
        click(v, R.id.bt_confirm);
        assertTrue(press(a, MyDialog.class, R.id.btn_my_sure).startsWith("反馈成功"));
        assertTrue(a.isFinishing());
        ApiServer.Suggestion s = server.suggestions().get(0);
        // One assertion checks both fields: message 好用 and mobile 123 joined give 好用123.
        assertEquals("好用123", s.message + s.mobile);
        assertEquals("反馈成功", text(start(AdviceSuccessActivity.class).getWindow().getDecorView(), R.id.pub_title_text));
    }

    /**
     * Clicks Mine's share row, settles, then picks the target in the newest dialog, which is the
     * share dialog the row opened.
     */
    private void share(int target) {
        click(mine, R.id.menu_share_friend);
        settle();
        click(latestDialog().getWindow().getDecorView(), target);
    }

    /** Share rows of Mine and settings: config from the server, then the dialog hands QQ to the QQ stand-in and WeChat to the SDK, which refuses without WeChat. */
    @Test
    public void share() {
        String url = "https://assets.example/product/share/count_down.html";
        share(R.id.share_qq);
        Bundle b = TencentHelper.getLastShare();
        // Title and link are joined so that one assertion checks both: 倒数日 followed by the URL.
        assertEquals("倒数日" + url, b.getString("title") + b.getString("targetUrl"));
        share(R.id.share_wx);
        assertEquals("分享失败，请先安装微信客户端", toast());
        // Registering com.tencent.mm with the shadow package manager makes WeChat count as
        // installed, so the next share goes through the SDK.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wx);
        share(R.id.share_pyq);
        b = shadowOf(main.getApplication()).getNextStartedActivity().getExtras();
        // The SDK starts an activity whose extras carry the page URL and the scene; for share_pyq
        // the scene is expected to be 1, and both are joined into one string.
        assertEquals(url + 1, b.getString("_wxwebpageobject_webpageUrl") + b.getInt("_wxapi_sendmessagetowx_req_scene"));
        click(settings().getWindow().getDecorView(), R.id.menu_share_friend);
        settle();
        // The settings page's share row reaches the same dialog, and its Qzone row shares the same
        // link.
        click(latestDialog().getWindow().getDecorView(), R.id.share_qq_zone);
        assertEquals(url, TencentHelper.getLastShare().getString("targetUrl"));
    }
}
