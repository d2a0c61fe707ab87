package com.solverio.countdown;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import apache.rio.kluas_third.PayProvider;

import com.common.tang.activity.MainActivity;
import com.common.tang.activity.SplashActivity;
import com.common.tang.net.MethodsRequest;
import com.tang.project.config.GlobalInfo;
import com.tang.project.utils.MyUtils;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.thl_advertlibrary.config.AdvertConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;


/** Launch with consent given, then the Mine tab; shared by VipTest and SettingsTest. */
public abstract class MineBase extends AppTest {

    MainActivity main;
    View mine;

    @Before
    public void launch() throws Exception {
        unregister();
        PreferenceConfig.setKeyValue("Accept_Agreement", true);
        GlobalInfo.userInfo = null;
        GlobalInfo.goodsInfoCliVos = new ArrayList<>();
        AdvertConfig.freeTimeModel = null;
        PayProvider.current = PayProvider.UNPAID;
        main = (MainActivity) startNext(start(SplashActivity.class));
        idleUntil(() -> GlobalInfo.userInfo != null && !GlobalInfo.goodsInfoCliVos.isEmpty());
        main.setSelectTab(2);
        idle();
        mine = main.fragments.get(2).getView();
    }

    /** A new process per test: earlier activities leave EventBus as their onDestroy would. */
    @After
    public void unregister() throws Exception {
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object o : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) EventBus.getDefault().unregister(o);
    }

    /** Clicks a row of the activity and starts what it opened. */
    static Activity open(Activity from, View root, int id) {
        click(root, id);
        return startNext(from);
    }

    /** WeChat sign-in on the login screen the activity opened; the screen closes a second later and is destroyed. */
    static void login(Activity from) {
        Activity login = startNext(from);
        ((CheckBox) login.findViewById(R.id.rb_login)).setChecked(true);
        click(login.getWindow().getDecorView(), R.id.ll_login_wechat);
        idleUntil(MyUtils::isLogin);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idle();
    }

    /** The content of the shown dialog of that type, after which one of its buttons is pressed. */
    static String press(FragmentActivity a, Class<? extends DialogFragment> type, int button) {
        idleUntil(() -> dialog(a, type) != null);
        View v = dialog(a, type).getDialog().getWindow().getDecorView();
        String text = text(v, R.id.dialog_content);
        click(v, button);
        return text;
    }

    /** Waits for the server's answers. */
    static void settle() {
        idleUntil(() -> MethodsRequest.pendingRequests() == 0);
    }

    static String toast() {
        String s = ShadowToast.getTextOfLatestToast();
        return s != null ? s : text(ShadowToast.getLatestToast().getView(), android.R.id.message);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pays the way a payment provider does, here only: tells the server the order was paid. */
    protected void payByTest() {
        PayProvider.current = new PayProvider() {
            @Override
            public boolean pay(String orderNo) {
                return server.notifyPaid(orderNo).get("code").getAsInt() == ApiServer.CODE_SUCCESS;
            }
        };
    }
}
