/*
 * Buys VIP through VipUpdateActivity2 and VipUpdateActivity and checks the outcome on the pages,
 * in Mine and in the server's orders and users. In the first test, with no payByTest, both
 * payments come back unpaid. In the others, after payByTest, the payment makes the user VIP.
 * setPayConfirm decides through AdvertConfig whether the agreement box shows.
 */
package com.solverio.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.common.tang.VipDialog;
import com.common.tang.activity.VipUpdateActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.dialog.MyDialog;
import com.solverio.countdown.bean.TimeBean;
import com.solverio.countdown.ui.activity.CountDownEditActivity;
import com.tang.project.config.GlobalInfo;
import com.tang.project.utils.MyUtils;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.thl_advertlibrary.network.bean.FreeTimeModel;

import org.junit.Test;

import org.robolectric.annotation.GraphicsMode;
import server.ApiServer;

/** VIP purchase. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest extends MineBase {

    /** Home's add button → editor with a date and a name → confirm. */
    private CountDownEditActivity edit() {
        // The editor is reached from the first fragment's create button. btn_ensure accepts the
        // date dialog's date, and the activity is returned so each caller can check what confirm
        // did: a VipDialog at the limit, or the page finishing once VIP.
        CountDownEditActivity e = (CountDownEditActivity) open(main, main.fragments.get(0).getView(), R.id.img_change_create);
        View v = e.getWindow().getDecorView();
        click(v, R.id.rl_choose_time);
        click(latestDialog().getWindow().getDecorView(), R.id.btn_ensure);
        ((EditText) e.findViewById(R.id.et_input_contact)).setText("考试");
        screenshot(v, "3-editor");
        click(v, R.id.bt_confirm);
        return e;
    }

    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled there and idled first.
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_price);
    }

    private static void setPayConfirm(String value) {
        // A fresh FreeTimeModel replaces any earlier config, so only F_PayConfirm is set: "1"
        // shows the agreement box rb_login, and "0" hides it.
        AdvertConfig.freeTimeModel = new FreeTimeModel();
        AdvertConfig.freeTimeModel.setF_PayConfirm(value);
    }

    /** 立即加入 at the editor's limit → goods, first selected → WeChat and Alipay answer unpaid: failure dialog, no VIP. */
    @Test
    public void unpaidPaymentEndsInFailureDialog() {
        click(mine, R.id.ll_login);
        login(main);
        CountDownEditActivity e = edit();
        // At the editor's limit, confirm shows a VipDialog whose sure button leads to the VIP
        // page.
        assertTrue(press(e, VipDialog.class, R.id.btn_my_sure).contains("无限数量"));
        VipUpdateActivity2 vip = (VipUpdateActivity2) startNext(e);
        RecyclerView goods = vip.findViewById(R.id.recyclerView_vip_pay);
        assertEquals(3, goods.getAdapter().getItemCount());
        // There are three goods, with the first selected by default; row 1 costs ¥38.00.
        assertTrue(row(goods, 0).isSelected());
        assertEquals("¥38.00", text(row(goods, 1), R.id.textView_price));
        View v = vip.getWindow().getDecorView();
        screenshot(v, "vip");
        // Each method makes its own order, and its unpaid answer ends in the pay_failed dialog, so
        // two orders remain, both UNPAID.
        for (int pay : new int[]{R.id.cb_weixin, R.id.cb_alibaba}) {
            click(v, pay);
            click(v, R.id.tv_pay_sure);
            assertEquals(vip.getString(R.string.pay_failed), press(vip, MyDialog.class, R.id.btn_my_sure));
        }
        assertFalse(MyUtils.isVip());
        assertEquals(2, server.orders().size());
        for (ApiServer.Order o : server.orders()) assertEquals(ApiServer.UNPAID, o.status);
    }

    /** Logged out: asked to log in; the agreement box by config must be ticked; paid (test hook): VIP from the server, Mine's expiry, no editor limit. */
    @Test
    public void paidMakesVipThroughServer() {
        setPayConfirm("1");
        VipUpdateActivity2 vip = (VipUpdateActivity2) open(main, mine, R.id.image_vip);
        View v = vip.getWindow().getDecorView();
        click(v, R.id.tv_pay_sure);
        // While logged out, paying first asks the user to log in.
        assertTrue(press(vip, MyDialog.class, R.id.btn_my_sure).contains("立即登录"));
        login(vip);
        payByTest();
        click(v, R.id.tv_pay_sure);
        assertEquals("请先阅读并同意会员服务协议！", toast());
        // With the box unticked, the page refuses before making any order.
        assertTrue(server.orders().isEmpty());
        click(v, R.id.rb_login);
        click(v, R.id.tv_pay_sure);
        idleUntil(MyUtils::isVip);
        assertTrue(vip.isFinishing());
        // The expiry Mine shows is the one the server stored for the logged-in user.
        String expiry = server.users().stream().filter(u -> u.id.equals(MyUtils.getUserId())).findFirst().get().vipExpireDate;
        assertEquals("会员到期：" + expiry, text(mine, R.id.tv_vip_hint3));
        CountDownEditActivity e = edit();
        idleUntil(e::isFinishing);
        // As VIP the editor saves past its limit and closes, and four countdowns are then stored.
        assertEquals(4, TimeBean.getTimeBeanLength());
    }

    /** VipUpdateActivity (by intent): a guest pays lifelong goods by Alipay, is asked to log in and keeps the VIP; the newer page then says so, its box hidden by config "0". */
    @Test
    public void olderPageLifelongByAlipayKeptAtLogin() {
        payByTest();
        VipUpdateActivity old = start(VipUpdateActivity.class);
        // Row 2 is the lifelong goods, which a guest pays for before any login.
        row(old.findViewById(R.id.recyclerView_vip_pay), 2).performClick();
        View v = old.getWindow().getDecorView();
        click(v, R.id.cb_alibaba);
        click(v, R.id.tv_pay_sure);
        idleUntil(MyUtils::isVip);
        // VIP comes before login; the dialog asks the guest to log in, and the page closes.
        assertTrue(press(old, MyDialog.class, R.id.btn_my_sure).contains("请您立即登录"));
        assertTrue(old.isFinishing());
        login(old);
        // After login the user keeps the lifelong expiry, and Mine shows the lifelong label.
        assertEquals(ApiServer.LIFELONG_EXPIRE, GlobalInfo.userInfo.getVipExpireDate());
        assertEquals("永久VIP至尊用户", text(mine, R.id.tv_vip_hint3));
        setPayConfirm("0");
        VipUpdateActivity2 vip = (VipUpdateActivity2) open(main, mine, R.id.image_vip);
        assertEquals(View.GONE, vip.findViewById(R.id.rb_login).getVisibility());
        click(vip.getWindow().getDecorView(), R.id.tv_pay_sure);
        // With lifelong VIP, paying on the newer page is refused with a toast.
        assertEquals("您已是终身会员，无需开通会员", toast());
    }
}
