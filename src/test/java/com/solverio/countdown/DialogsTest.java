/*
 * Exercises the app's dialogs, the dialog and share helpers, MediaPlayerUtil and the main screen's
 * list and overlay utilities under Robolectric. Each test opens a dialog, reads its text views and
 * clicks its buttons. Listener arguments are recording proxies from rec, which append each invoked
 * method name to the shared calls list. The tests then compare that list to the expected callbacks
 * in click order. The shown helpers drain the main looper after showing, so layouts are inflated
 * before any view is looked up.
 */
package com.solverio.countdown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tang.activity.MainActivity;
import com.common.tang.activity.PersonInfoSetting;
import com.common.tang.dialog.*;
import com.common.tang.helper.MyDialogHelper;
import com.common.tang.helper.ShareHelper;
import com.solverio.countdown.utils.MediaPlayerUtil;
import com.solverio.countdown.utils.RecyclerViewAnimation;
import com.solverio.countdown.utils.WindowManagerUtil;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Dialogs and helpers offered to callers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest extends AppTest {

    /**
     * Callback method names in the order the rec proxies receive them. JUnit builds a fresh
     * instance for each test method, so every test starts with an empty list and its size checks
     * count only its own clicks.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a dynamic proxy for a listener interface that records each call and returns null.
     * That null suits void methods, but a method returning a primitive would throw
     * NullPointerException on unboxing.
     */
    @SuppressWarnings("unchecked")
    private <T> T rec(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            // Java passes null args for no-argument methods, hence the null check before reading
            // a[0]. A dialog handed in as the first argument is dismissed, so the isShowing checks
            // that follow see it closed.
            if (a != null && a[0] instanceof AlertDialog) ((AlertDialog) a[0]).dismiss();
            return null;
        });
    }

    /**
     * Shows a plain Dialog and idles the looper so its layout exists, then returns the decor view
     * for findViewById lookups.
     */
    private static View shown(Dialog d) {
        d.show();
        idle();
        return d.getWindow().getDecorView();
    }

    /**
     * DialogFragment variant: show only commits a fragment transaction, so the looper must run
     * before getDialog has a window to read.
     */
    private static View shown(BaseNiceDialog d, FragmentActivity a) {
        d.show(a.getSupportFragmentManager());
        idle();
        return d.getDialog().getWindow().getDecorView();
    }

    /**
     * Casts to TextView, so the id must name a TextView in the given tree; any other view gives
     * ClassCastException, and a missing one gives NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** MyDialogHelper's progress, draft-exit and cycle-edit dialogs open with their layouts. */
    @Test
    public void helperDialogsOpenWithTheirLayouts() {
        Activity a = start(PersonInfoSetting.class);
        MyDialogHelper h = MyDialogHelper.getInstance();
        assertEquals("正在处理，请稍候…", text(shown(h.createAEProgress(a)), R.id.tv_msg));
        assertEquals("解析中", text(shown(h.createAeParseProgress(a, "解析中")), R.id.tv_msg));
        MediaProgressDialog video = h.createVideoProgressDialog(a, null);
        View v = shown(video);
        // Progress is set after showing, and the content text and progress text are joined so one
        // assert checks both; 40 appears as "40%".
        video.setProgress(40);
        assertEquals("正在处理视频，请勿退出…40%", text(v, R.id.tv_content) + text(v, R.id.tv_video_progress));
        AlertDialog load = h.createCommonProgress(a);
        shown(load);
        // Back on the common progress dialog does not close it, so a back press cannot cancel the
        // loading state.
        load.onBackPressed();
        assertTrue(load.isShowing());
        AlertDialog exit = h.showAeExitDialog(a, rec(MyDialogHelper.AeExitCallback.class));
        click(shown(exit), R.id.tv_exit);
        assertFalse(exit.isShowing());
        // showCycleEditDialog is static and returns nothing, so the dialog is fetched with
        // latestDialog.
        MyDialogHelper.showCycleEditDialog(a, rec(MyDialogHelper.OnAnyLayerClickListener.class));
        Dialog cycle = latestDialog();
        click(cycle.getWindow().getDecorView(), R.id.tv_delete);
        assertFalse(cycle.isShowing());
        // Exactly two entries in click order: onExit from the exit dialog and onDelete from the
        // cycle dialog, so neither fired any other callback.
        assertEquals(Arrays.asList("onExit", "onDelete"), calls);
    }

    /** The share dialog shows four targets from ShareHelper, and hides moments and Qzone at 0. */
    @Test
    public void shareDialogHidesMomentsAndQzoneAtZero() {
        Activity a = start(PersonInfoSetting.class);
        new ShareHelper(a).showShareDialog(true, 0);
        idle();
        Dialog d = latestDialog();
        View v = d.getWindow().getDecorView();
        screenshot(v, "share");
        // ShareHelper's own dialog shows all four share targets.
        for (int id : new int[]{R.id.share_wx, R.id.share_pyq, R.id.share_qq, R.id.share_qq_zone})
            assertEquals(View.VISIBLE, v.findViewById(id).getVisibility());
        click(v, R.id.dialog_button);
        assertFalse(d.isShowing());
        // Zeros among the icon arguments hide the matching targets, checked here for share_pyq and
        // share_qq_zone, while the rows given real icons stay visible.
        v = shown(MyDialogHelper.getInstance().createShareDialog(a, 0, R.mipmap.icon_share_wx, 0,
                R.mipmap.icon_share_qq, 0, rec(ShareHelper.ShareCallback.class)));
        assertEquals(View.GONE, v.findViewById(R.id.share_pyq).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.share_qq_zone).getVisibility());
        click(v, R.id.share_qq);
        // Only the tapped qq target reports, as the single onQQ entry.
        assertEquals(Arrays.asList("onQQ"), calls);
    }

    /** The nickname row's edit dialog refuses an empty name and stores a given one, also with no user info loaded. */
    @Test
    public void editDialogRefusesEmptyName() {
        // Cleared so the edit flow runs with no user info loaded.
        GlobalInfo.userInfo = null;
        Activity a = start(PersonInfoSetting.class);
        click(a.getWindow().getDecorView(), R.id.menu_modify_nickname);
        Dialog d = latestDialog();
        View v = d.getWindow().getDecorView();
        // With an empty field, OK only shows a toast and the dialog stays open.
        click(v, com.tang.project.R.id.btn_ok);
        assertEquals("昵称不能空！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) v.findViewById(R.id.id_edit_text)).setText("小明");
        click(v, com.tang.project.R.id.btn_ok);
        assertFalse(d.isShowing());
        // The accepted name is written back into the setting screen's nickname row.
        assertEquals("小明", text(a.getWindow().getDecorView(), R.id.tv_person_setting_nickname));
    }

    /** MyDialog's countdown variant disables its button for 10 s, then shows its confirm text again; the button closes it. */
    @Test
    public void countdownButtonEnabledAfterTenSeconds() {
        FragmentActivity a = start(PersonInfoSetting.class);
        // The trailing true turns on the countdown variant, whose confirm button starts disabled.
        MyDialog d = MyDialog.newInstance("撤回同意", 0, "内容", true);
        d.setConfirm("确认", rec(OnDialogClickListener.class));
        View v = shown(d, a);
        TextView sure = v.findViewById(R.id.btn_my_sure);
        assertFalse(sure.isEnabled());
        // Only a confirm is set here, and the left button row is GONE.
        assertEquals(View.GONE, v.findViewById(R.id.ll_left_btn).getVisibility());
        // The fake clock advances 9 s, one short of the limit, so the button is still disabled.
        // The next second reaches 10 s and enables it with the confirm text.
        ShadowLooper.idleMainLooper(9, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(sure.isEnabled());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(sure.isEnabled());
        assertEquals("确认", sure.getText().toString());
        click(v, R.id.btn_my_sure);
        // isAdded turns false once the fragment is removed, which is how a closed DialogFragment
        // shows up here.
        assertFalse(d.isAdded());
        assertEquals(Arrays.asList("onClick"), calls);
    }

    /** MyDialog and its kin open with their layouts and their buttons act and close them. */
    @Test
    public void myDialogAndKinOpenAndButtonsAct() {
        FragmentActivity a = start(PersonInfoSetting.class);
        MyDialog m = MyDialog.newInstance(R.mipmap.tk_word_tishi, "确认删除？");
        // Only the cancel has a recorder, and confirm gets a null listener, so pressing cancel
        // adds exactly one entry.
        m.setCancel("取消", rec(OnDialogClickListener.class)).setConfirm("好的", null);
        View v = shown(m, a);
        screenshot(v, "mydialog");
        assertEquals("确认删除？取消好的", text(v, R.id.dialog_content) + text(v, R.id.btn_my_cancel) + text(v, R.id.btn_my_sure));
        // Built from an icon and content only, with no title, so the title view is GONE.
        assertEquals(View.GONE, v.findViewById(R.id.dialog_title).getVisibility());
        click(v, R.id.btn_my_cancel);
        assertFalse(m.isAdded());
        // Six related dialogs, paired by index with the contents array; CustomerServiceDialog
        // takes no text, so its content is its fixed string.
        BaseNiceDialog[] kin = {CommonWithIconDialog.newInstance(R.mipmap.tk_word_tishi, "图标"),
                CustomerServiceDialog.newInstance(), DeleteDialog.newInstance("删除", 0, "删吗"),
                CommonTTypeDialog.newInstance("标题", "正文"), AgreementXia.newInstance(0, "下"), AgreementZhao.newInstance(0, "照")};
        String[] contents = {"图标", "如有疑问，请在「我的」页面点击「联系客服」，我们会尽快为您处理。", "删吗", "正文", "下", "照"};
        for (int i = 0; i < kin.length; i++) {
            kin[i].setConfirm(rec(OnDialogClickListener.class));
            v = shown(kin[i], a);
            assertEquals(contents[i], text(v, R.id.dialog_content));
            click(v, R.id.btn_my_sure);
            assertFalse(kin[i].isAdded());
        }
        // 7 = 1 cancel from MyDialog + 6 confirms, one per related dialog.
        assertEquals(7, calls.size());
        DoubleTimePickerDialog t = DoubleTimePickerDialog.newInstance(8, 30, 22, 15);
        // No start listener is given; the end listener records "end <hour>".
        t.setOnTimeChangedListener(null, (p, hour, min) -> calls.add("end " + hour));
        v = shown(t, a);
        TimePicker start = v.findViewById(R.id.timepicker_start), end = v.findViewById(R.id.timepicker_end);
        assertEquals("8:30 22:15", start.getHour() + ":" + start.getMinute() + " " + end.getHour() + ":" + end.getMinute());
        end.setHour(23);
        // Index 7 because seven entries came before. Setting the end hour fires the listener at
        // once, with no click needed.
        assertEquals("end 23", calls.get(7));
        LoadNetDialog load = new LoadNetDialog(a);
        shown(load);
        // LoadNetDialog's window has a dim amount of 0, so the screen behind is not darkened.
        assertEquals(0f, load.getWindow().getAttributes().dimAmount, 0f);
        ClosedAdvertDialog ad = new ClosedAdvertDialog((PersonInfoSetting) a);
        // The cancel id comes from the library's R class, not the app's.
        click(shown(ad), com.tang.project.R.id.bt_cancel);
        assertFalse(ad.isShowing());
    }

    /** Each factory call gives a dialog of its own: one still showing on a screen leaves the next, on a second screen, its own arguments. */
    @Test
    public void factoriesOpenNewDialogWhileOneShows() {
        // Two separate activities, so the first dialog of each pair stays showing on a while the
        // second opens on b.
        FragmentActivity a = start(PersonInfoSetting.class), b = start(PersonInfoSetting.class);
        shown(CommonWithIconDialog.newInstance(0, "一"), a);
        // If factories shared an instance or its arguments, the second dialog would show "一" or
        // lose its title; it must show its own title, icon and content.
        View v = shown(CommonWithIconDialog.newInstance("标题", R.mipmap.tk_word_tishi, "二"), b);
        assertEquals("标题二", text(v, R.id.dialog_title) + text(v, R.id.dialog_content));
        assertEquals(View.VISIBLE, v.findViewById(R.id.imageview_title_image).getVisibility());
        shown(DeleteDialog.newInstance(0, "一"), a);
        assertEquals("二", text(shown(DeleteDialog.newInstance(0, "二"), b), R.id.dialog_content));
        shown(CommonTTypeDialog.newInstance("一"), a);
        assertEquals("二", text(shown(CommonTTypeDialog.newInstance("二"), b), R.id.dialog_content));
        // Pickers too: the second one opens at 8, not at the first one's 1.
        shown(DoubleTimePickerDialog.newInstance(1, 0, 2, 0), a);
        v = shown(DoubleTimePickerDialog.newInstance(8, 0, 9, 0), b);
        assertEquals(8, ((TimePicker) v.findViewById(R.id.timepicker_start)).getHour());
    }

    /** MediaPlayerUtil plays, toggles off, replays from the start and releases. */
    @Test
    public void mediaPlayerToggleReplayRelease() {
        String url = "http://127.0.0.1/a.mp3";
        // Registers fake media for the url with a duration of 5000 ms and no preparation delay, so
        // playback starts once the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertTrue(MediaPlayerUtil.checkoutPlayOrStop(url));
        idle();
        assertTrue(MediaPlayerUtil.mediaPlayer.isPlaying());
        // A second call with the same url stops playback, nulls the shared player and returns
        // false.
        assertFalse(MediaPlayerUtil.checkoutPlayOrStop(url));
        assertNull(MediaPlayerUtil.mediaPlayer);
        MediaPlayerUtil.replay(url);
        idle();
        // One second of fake time moves the play position past 0.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(MediaPlayerUtil.mediaPlayer.getCurrentPosition() > 0);
        // Replaying the same url restarts from position 0 rather than resuming.
        MediaPlayerUtil.replay(url);
        idle();
        assertEquals(0, MediaPlayerUtil.mediaPlayer.getCurrentPosition());
        MediaPlayerUtil.release();
        assertNull(MediaPlayerUtil.mediaPlayer);
    }

    /** A player replaced while it prepares is released; a url that fails to play is released and not tried again. */
    @Test
    public void mediaPlayerReleasesReplacedAndFailedPlayers() {
        String url = "http://127.0.0.1/b.mp3", bad = "http://127.0.0.1/bad.mp3";
        // A 100 ms preparation delay keeps this player preparing when the next call comes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 100));
        MediaPlayerUtil.startPlay(url);
        MediaPlayer preparing = MediaPlayerUtil.mediaPlayer;
        // Replacing a preparing player releases it, leaving it in END, and still returns true for
        // the new play.
        assertTrue(MediaPlayerUtil.checkoutPlayOrStop(url));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preparing).getState());
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(5000, 100);
        // The second source fails 10 ms into playback. After one second of fake time the util has
        // released it and cleared the shared field.
        failing.scheduleErrorAtOffset(10, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bad), failing);
        MediaPlayerUtil.startPlay(bad);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(MediaPlayerUtil.mediaPlayer);
    }

    /** Main screen: both list animations, the overlay parameters, and the exit hint on the first back. */
    @Test
    public void mainListAnimationsOverlayAndExitHint() {
        Activity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The adapter is set asynchronously, so the looper idles until it appears before any
        // animation runs.
        idleUntil(() -> list.getAdapter() != null);
        RecyclerViewAnimation.runLayoutAnimationRight(list);
        // The right-hand layout animation uses a per-item delay of 0.10; the default one uses
        // 0.15.
        assertEquals(0.10f, list.getLayoutAnimation().getDelay(), 1e-6);
        RecyclerViewAnimation.runLayoutAnimation(list);
        assertEquals(0.15f, list.getLayoutAnimation().getDelay(), 1e-6);
        android.view.WindowManager.LayoutParams p = WindowManagerUtil.getWindowManagerFullViewLayoutParams(main);
        assertEquals(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, p.type);
        // The full-view overlay is 200 px taller than the display, e.g. 1920 + 200 = 2120.
        assertEquals(main.getResources().getDisplayMetrics().heightPixels + 200, p.height);
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_press_again), ShadowToast.getTextOfLatestToast());
        // The first back press only shows the hint and does not finish the activity.
        assertFalse(main.isFinishing());
    }
}
