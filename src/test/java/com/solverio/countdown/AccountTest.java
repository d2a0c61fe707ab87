/*
 * Drives the account features from the Mine tab, which is fragment 2 of MainActivity, against the
 * test server that AppTest starts. It covers sign-in, logout, account deletion, the VIP expiry
 * line, the number lock and the profile editor. Before each test the EventBus default instance is
 * cleared and no user is loaded. Tests then sign in with login(), which first checks that an
 * unticked agreement box blocks sign-in. vip() places a WeChat order, marks it paid on the server
 * and waits until the app's refreshed expiry date changes. Assertions read the Mine tab's text
 * views, toasts, the server's user records and stored preferences.
 */
package com.solverio.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.tang.VipDialog;
import com.common.tang.activity.LoginActivity;
import com.common.tang.activity.MainActivity;
import com.common.tang.activity.NumLockActivity;
import com.common.tang.activity.PersonInfoSetting;
import com.common.tang.fragment.MineFragment;
import com.common.tang.net.MethodsRequest;
import com.common.tang.utils.MyCommonUtils;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.PayRequestBean;
import com.tang.project.bean.response.OrderVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tang.project.utils.SPUtils;
import com.thl.commonframe.config.PreferenceConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Login, the Mine tab, the number lock and the profile, from the Mine tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTest {

    private MainActivity main;
    private MineFragment mine;

    @Before
    public void openMine() throws Exception {
        // The EventBus default instance is set to null by reflection. Subscribers left by the
        // previous test's activities then get none of this test's events, and
        // EventBus.getDefault() builds a new instance on its next call.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // With no user loaded, the Mine tab starts signed out. The agreement key is stored as
        // accepted before MainActivity is started.
        GlobalInfo.userInfo = null;
        PreferenceConfig.setKeyValue("Accept_Agreement", true);
        main = start(MainActivity.class);
        // Index 2 selects the Mine tab, and the same index picks its fragment from MainActivity's
        // fragment list.
        main.setSelectTab(2);
        mine = (MineFragment) main.fragments.get(2);
    }

    /**
     * Looks up the view in the Mine fragment's current view, so the text reflects the fragment's
     * latest refresh.
     */
    private String text(int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    /**
     * Matches both plain and custom toasts. When ShadowToast holds no text for the latest toast,
     * the text is read from the android.R.id.message view inside its custom view.
     */
    private static void toast(String text) {
        String shown = ShadowToast.getTextOfLatestToast();
        View view = ShadowToast.getLatestToast().getView();
        assertEquals(text, shown != null ? shown : ((TextView) view.findViewById(android.R.id.message)).getText().toString());
    }

    /** Mine's login row, the agreement refusal, then the sign-in of the button. */
    private void login(int button) {
        // The login row starts LoginActivity, and startNext builds and resumes that activity as
        // the system would.
        click(mine.getView(), R.id.ll_login);
        Activity login = startNext(main);
        assertTrue(login instanceof LoginActivity);
        View root = login.getWindow().getDecorView();
        // This first tap comes while the agreement box is still unticked. It must show the
        // agreement toast and leave the user signed out.
        click(root, button);
        toast("请阅读并同意用户协议和隐私政策");
        assertFalse(MyUtils.isLogin());
        ((CheckBox) root.findViewById(R.id.rb_login)).setChecked(true);
        click(root, button);
        // The sign-in result comes back from the server off the main thread, so the looper runs
        // until MyUtils reports a login. One more second of looper time lets delayed work run, and
        // the login screen must be finishing after it.
        idleUntil(MyUtils::isLogin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
    }

    /** A paid WeChat order of the goods, told to the server, then the app's VIP refresh. */
    private void vip(String goods) {
        // Requires a signed-in user. Concatenating with "" turns a null date into "null", so any
        // change, including one from null, ends the wait below.
        String before = "" + GlobalInfo.userInfo.getVipExpireDate();
        PayRequestBean bean = new PayRequestBean();
        bean.setGoodsId(goods);
        // onNext marks the order paid on the server and then asks the app to refresh the user's
        // permissions. The wait below relies on that refresh changing the stored expiry date.
        MethodsRequest.payForVipWithWX(bean, new BaseObserver<BaseEntity<OrderVo>>() {
            @Override
            public void onNext(BaseEntity<OrderVo> order) {
                server.notifyPaid(order.getData().getOrderNo());
                MyCommonUtils.getPersonalPermission(false, main, goods);
            }
        });
        // Ends only when the expiry date differs from the one read before the order. A purchase
        // that leaves the date unchanged makes idleUntil time out after 10 seconds.
        idleUntil(() -> !before.equals("" + GlobalInfo.userInfo.getVipExpireDate()));
    }

    /**
     * For each digit, the first view inside the num_lock keypad whose text contains that digit is
     * clicked. A digit with no matching key makes keys.get(0) throw.
     */
    private static void type(Activity lock, String code) {
        for (char c : code.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            lock.findViewById(R.id.num_lock).findViewsWithText(keys, "" + c, View.FIND_VIEWS_WITH_TEXT);
            keys.get(0).performClick();
        }
        idle();
    }

    /** The user id that the contact page hands to the chat page. */
    private String chatUserId() {
        // Goes from the contact page to the chat page and returns the user_id query parameter of
        // the url extra. After logout the test expects an empty string here.
        click(mine.getView(), R.id.menu_contact_service);
        Activity contact = startNext(main);
        click(contact.getWindow().getDecorView(), R.id.layout_contact_server);
        return Uri.parse(startNext(contact).getIntent().getStringExtra("url")).getQueryParameter("user_id");
    }

    @Test
    public void loginByWeChatOrQqShowsUserOnMineAndLogoutReturns() {
        // The name line starts with the sign-in prompt.
        assertEquals("点击登录", text(R.id.tv_vip_user_name));
        login(R.id.ll_login_wechat);
        assertEquals("微信用户", text(R.id.tv_vip_user_name));
        assertEquals("微信用户登陆", text(R.id.tv_vip_hint2));
        String id = GlobalInfo.userInfo.getId();
        // The WeChat sign-in must create a server user with userType 2. The QQ sign-in further
        // down checks for userType 3.
        assertTrue(server.users().stream().anyMatch(u -> u.id.equals(id) && u.userType == 2));
        // login_info is stored encrypted, and its decrypted form must contain the new user's id.
        assertTrue(MyUtils.decryptString((String) SPUtils.get(main, "login_info", "")).contains(id));
        assertEquals(id, chatUserId());

        // Logout must restore the sign-in prompt, empty the second hint line, clear the login
        // state and leave the chat page without a user id.
        click(mine.getView(), R.id.tv_logout);
        assertEquals("点击登录", text(R.id.tv_vip_user_name));
        assertEquals("", text(R.id.tv_vip_hint2));
        assertFalse(MyUtils.isLogin());
        assertEquals("", chatUserId());

        login(R.id.ll_login_qq);
        assertEquals("QQ用户", text(R.id.tv_vip_user_name));
        assertEquals("QQ用户登陆", text(R.id.tv_vip_hint2));
        assertTrue(server.users().stream().anyMatch(u -> u.userType == 3));
    }

    @Test
    public void cancelAccountAsksThenServerDeletesAndLocalDataIsCleared() {
        // Confirming the cancel dialog deletes the account on the server and signs out
        // asynchronously, hence the wait. Afterwards no userType 2 user is left, and the local
        // nickname is empty.
        login(R.id.ll_login_wechat);
        click(mine.getView(), R.id.menu_cancel_account);
        click(latestDialog().getWindow().getDecorView(), R.id.btn_my_cancel);
        idleUntil(() -> !MyUtils.isLogin());
        toast("注销成功！");
        assertTrue(server.users().stream().noneMatch(u -> u.userType == 2));
        assertEquals("", MyUtils.getNickName());
        assertEquals("点击登录", text(R.id.tv_vip_user_name));
    }

    @Test
    public void vipLineShowsNoneExpiredExpiryAndLifelong() {
        // Three purchases in order. Goods 1 with a negative duration gives a VIP that has already
        // expired and a non-VIP state. Goods 1 with 30 days gives a dated expiry line and the VIP
        // badge. Goods 3 gives the lifelong line.
        login(R.id.ll_login_wechat);
        assertEquals("加入会员，开启软件全部权限～", text(R.id.tv_vip_hint3));
        // The server's goods data is edited in place, so each order uses whatever duration goods 1
        // has at the moment it is placed.
        server.data().getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("duration", -1);
        vip("1");
        assertTrue(text(R.id.tv_vip_hint3).startsWith("您的vip专享已过期："));
        assertFalse(MyUtils.isVip());
        server.data().getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("duration", 30);
        vip("1");
        assertEquals("会员到期：" + GlobalInfo.userInfo.getVipExpireDate(), text(R.id.tv_vip_hint3));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.iv_user_icon_vip).getVisibility());
        vip("3");
        assertEquals("永久VIP至尊用户", text(R.id.tv_vip_hint3));
    }

    @Test
    public void numberLockIsVipOnlyThenSetTwiceAndAskedAtNextStart() {
        // For a non-VIP user, tapping the lock switch shows VipDialog as a child fragment, leaves
        // the switch unchecked and starts no activity.
        login(R.id.ll_login_wechat);
        CheckBox lockSwitch = mine.getView().findViewById(R.id.cb_num_lock_show);
        lockSwitch.performClick();
        idle();
        assertTrue(mine.getChildFragmentManager().getFragments().get(0) instanceof VipDialog);
        assertFalse(lockSwitch.isChecked());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // With lifelong VIP, the switch opens NumLockActivity. A mismatched second entry shows the
        // mismatch message and keeps the screen open. Entering 1234 once more finishes the screen
        // and stores 1234 as the lock code.
        vip("3");
        lockSwitch.performClick();
        Activity setting = startNext(main);
        assertTrue(setting instanceof NumLockActivity);
        TextView state = setting.findViewById(R.id.tv_input_state);
        type(setting, "1234");
        assertEquals("请再次输入密码", state.getText().toString());
        type(setting, "5678");
        assertEquals("密码设置不一致！", state.getText().toString());
        assertFalse(setting.isFinishing());
        type(setting, "1234");
        assertTrue(setting.isFinishing());
        assertEquals("1234", MyUtils.getNumLockPassword());

        // A freshly started MainActivity first opens the lock screen. Back does not close it, and
        // a wrong code shows an error while the screen stays open. The right code finishes it.
        Activity lock = startNext(start(MainActivity.class));
        assertTrue(lock instanceof NumLockActivity);
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        type(lock, "0000");
        assertEquals("请输入正确的解锁密码", ((TextView) lock.findViewById(R.id.tv_input_state)).getText().toString());
        assertFalse(lock.isFinishing());
        type(lock, "1234");
        assertTrue(lock.isFinishing());

        // Unchecking turns the lock off, so a new MainActivity starts nothing. Checking the switch
        // again goes straight to NumLockActivity.
        lockSwitch.performClick();
        assertFalse(MyUtils.isOpenNumLockWindow());
        assertNull(shadowOf(start(MainActivity.class)).getNextStartedActivity());
        lockSwitch.performClick();
        assertTrue(startNext(main) instanceof NumLockActivity);
    }

    /** A crop that wrote no file keeps the old avatar; one that did is stored and shown round, also with no user info loaded. */
    @Test
    public void profileRefusesEmptyNicknameStoresOneAndCropsGalleryAvatar() throws Exception {
        // Pressing OK with an empty nickname shows a toast. A filled-in name updates both the
        // profile screen and the Mine tab.
        login(R.id.ll_login_wechat);
        PersonInfoSetting profile = start(PersonInfoSetting.class);
        click(profile.getWindow().getDecorView(), R.id.menu_modify_nickname);
        View edit = latestDialog().getWindow().getDecorView();
        click(edit, com.tang.project.R.id.btn_ok);
        toast("昵称不能空！");
        ((EditText) edit.findViewById(R.id.id_edit_text)).setText("小满");
        click(edit, com.tang.project.R.id.btn_ok);
        assertEquals("小满", ((TextView) profile.findViewById(R.id.tv_person_setting_nickname)).getText().toString());
        assertEquals("小满", text(R.id.tv_vip_user_name));

        // Points the public external directory at external storage so that the Pictures folder can
        // be created. A 40 by 40 red PNG is written there as the gallery image.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(profile.getWindow().getDecorView(), R.id.menu_modify_head_image);
        // The first crop result arrives without anything written to the crop output, so the stored
        // header image path stays empty.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals("", MyUtils.getHeaderImagePath());
        // Clears the loaded user so that the second crop runs with no user info.
        GlobalInfo.userInfo = null;
        click(profile.getWindow().getDecorView(), R.id.menu_modify_head_image);
        crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The output extra names the file the crop is meant to write, and the test writes the PNG
        // there itself before returning RESULT_OK.
        Uri output = crop.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(output.getPath(), MyUtils.getHeaderImagePath());
        ImageView head = profile.findViewById(R.id.tv_person_setting_head_image);
        // The avatar loads asynchronously, so the test waits for a BitmapDrawable. A transparent
        // corner pixel and a red centre pixel show that the avatar is drawn round.
        idleUntil(() -> head.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
