/*
 * Drives the first launch as the launcher would: the splash screen asks for consent, then
 * acceptance stores the flag and starts app setup, and the main screen lists three sample events.
 * Declining shows a second-chance dialog whose OK brings the agreement back. A later splash start,
 * with consent already stored, shows no agreement and finishes.
 */
package com.solverio.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.tang.activity.MainActivity;
import com.common.tang.activity.SplashActivity;
import com.common.tang.dialog.AgreementXia;
import com.tang.project.config.GlobalInfo;
import com.thl.commonframe.config.PreferenceConfig;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The launch, as the launcher starts the app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAsksConsentThenShowsMainWithSamples() {
        SplashActivity splash = start(SplashActivity.class);
        AgreementXia agreement = dialog(splash, AgreementXia.class);
        assertNotNull("agreement dialog", agreement);
        View dialogView = agreement.getDialog().getWindow().getDecorView();
        screenshot(dialogView, "1-agreement");
        click(dialogView, R.id.btn_my_sure);
        // Accepting persists the consent flag that later launches read.
        assertTrue(PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class));
        // AppInitialHelper.initApp ran: the server's guest user and goods arrive
        idleUntil(() -> GlobalInfo.userInfo != null && GlobalInfo.goodsInfoCliVos != null && !GlobalInfo.goodsInfoCliVos.isEmpty());
        Activity main = startNext(splash);
        assertTrue(main instanceof MainActivity);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Three sample events fill the list once the adapter is set.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        screenshot(main.getWindow().getDecorView(), "2-main");

        // back once: the exit hint; the sample events are not stored again on a new start
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_press_again), ShadowToast.getTextOfLatestToast());
        // A new MainActivity still lists 3, not 6, so the samples are stored only once.
        Activity again = start(MainActivity.class);
        RecyclerView list2 = again.findViewById(R.id.recycler_view);
        idleUntil(() -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 3);
    }

    @Test
    public void declineShowsSecondChanceAndLaterLaunchGoesStraightOn() {
        SplashActivity splash = start(SplashActivity.class);
        // Cancel on the agreement opens a second dialog with an OK button from the library's R
        // class.
        click(dialog(splash, AgreementXia.class).getDialog().getWindow().getDecorView(), R.id.btn_my_cancel);
        View again = latestDialog().getWindow().getDecorView();
        assertNotNull(again.findViewById(com.tang.project.R.id.btn_ok));
        click(again, com.tang.project.R.id.btn_ok);
        // the agreement comes back; accepting it goes on
        click(dialog(splash, AgreementXia.class).getDialog().getWindow().getDecorView(), R.id.btn_my_sure);
        assertTrue(startNext(splash) instanceof MainActivity);

        SplashActivity later = start(SplashActivity.class);
        // With consent stored, no agreement dialog appears and the splash finishes on its own.
        assertNull(dialog(later, AgreementXia.class));
        assertTrue(later.isFinishing());
    }
}
