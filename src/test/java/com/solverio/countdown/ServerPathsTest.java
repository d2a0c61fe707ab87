/*
 * Checks the app's server calls from start to failure: the splash signs in a guest and stores it
 * encrypted, and a later start reads it back without making a new guest. An error answer and a
 * stopped server each reach their caller's failure path.
 */
package com.solverio.countdown;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.common.tang.activity.AdviceActivity;
import com.common.tang.activity.AppHelpActivity;
import com.common.tang.activity.SplashActivity;
import com.common.tang.helper.AppInitialHelper;
import com.common.tang.net.MethodsRequest;
import com.tang.project.config.GlobalInfo;
import com.tang.project.utils.SPUtils;
import com.thl.commonframe.config.PreferenceConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The server calls at app start, on a failed answer and on a network error. */
public class ServerPathsTest extends AppTest {

    private static void waitToast(String text) {
        // Comparing from the expected text keeps a null latest-toast text, as before any toast is
        // shown, from throwing.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The splash stores the server's guest user encrypted and reads it back on the next start. */
    @Test
    public void guestUserStoredEncryptedAndReadBackOnNextStart() {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceConfig.setKeyValue(PreferenceConfig.ACCEPT_AGREEMENT, true);
        // Cleared so the wait below passes only once this splash start has set a user.
        GlobalInfo.userInfo = null;
        start(SplashActivity.class);
        idleUntil(() -> GlobalInfo.userInfo != null);
        ApiServer.User guest = server.users().get(0);
        assertEquals(guest.id, GlobalInfo.userInfo.getId());
        String stored = (String) SPUtils.get(c, "login_info", "");
        // The raw token must not appear in the stored value, which shows it is kept encrypted.
        assertFalse(stored.contains(guest.token));
        GlobalInfo.userInfo = null;
        start(SplashActivity.class);
        // Checked right after start with no wait, so the user must come back from storage rather
        // than from a request.
        assertEquals(guest.token, GlobalInfo.userInfo.getToken());
        // Once no requests are pending, a single server user means the second start made no new
        // guest.
        idleUntil(() -> MethodsRequest.pendingRequests() == 0);
        assertEquals(1, server.users().size());
        assertEquals(stored, SPUtils.get(c, "login_info", ""));
    }

    /** An error answer (unknown help key) and a network error take their callers' paths. */
    @Test
    public void failedAnswerAndNetworkErrorTakeTheirPaths() {
        // Removing this entry makes the help request answer with an error, which shows as the
        // net_response_invalid toast.
        server.data().getAsJsonObject("help").remove("TYPE_QQ");
        Intent help = new Intent(RuntimeEnvironment.getApplication(), AppHelpActivity.class).putExtra("help_type", "qq");
        Activity a = start(AppHelpActivity.class, help);
        waitToast(a.getString(com.tang.v.R.string.net_response_invalid));

        // From here on every request fails as a network error.
        server.stop();
        GlobalInfo.isAudit = true;
        AppInitialHelper.getPackageStatus();
        // The package-status call fails too, and the wait passes only once isAudit has turned
        // false.
        idleUntil(() -> !GlobalInfo.isAudit);
        Activity advice = start(AdviceActivity.class);
        EditText content = advice.findViewById(com.tang.project.R.id.et_input_content);
        content.setText("好用");
        click(advice.getWindow().getDecorView(), com.tang.project.R.id.bt_confirm);
        waitToast("网络连接失败，请检查网络后重试");
        // After the failure the page stays open and keeps the typed text.
        assertFalse(advice.isFinishing());
        assertEquals("好用", content.getText().toString());
    }
}
