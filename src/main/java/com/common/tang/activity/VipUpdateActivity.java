/*
 * Runs the VIP purchase screen: a list of goods, two payment checkboxes that act as a radio pair,
 * and a confirm button. The goods to buy is held in goodsInfoCliVo, which starts as the first
 * entry of GlobalInfo.goodsInfoCliVos and is replaced by taps in the list. On confirm, the server
 * is asked for an order on the chosen channel, and the order is handed to the WeChat or Alipay
 * helper. The outcome comes back through EventBus subscribers on the main thread. Success goes to
 * paySuccess, which grants the permission and then closes the screen or prompts for login.
 */
package com.common.tang.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_third.alipay.AlipayUtils;
import apache.rio.kluas_third.alipay.PayResult;
import apache.rio.kluas_third.alipay.event.AliPayEvent;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.event.WxPayMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.adapter.VipPayAdapter3;
import com.common.tang.dialog.MyDialog;
import com.common.tang.net.MethodsRequest;
import com.common.tang.utils.MyCommonUtils;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.PayRequestBean;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.bean.response.OrderVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.IPayClickedListener;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.ClickUtils;
import com.tang.project.utils.GraphicUtils;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.tang.v.custom.SpacesItemDecoration;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipUpdateActivity extends MyBaseAppActivity {

    /**
     * Pay-type codes written into PayRequestBean.setPayType for the order request.
     */
    public static final int WEIXIN_PAY = 1;
    public static final int ALI_PAY = 2;
    @BindView(com.solverio.countdown.R.id.cb_alibaba)
    CheckBox aliCheckBox;
    @BindView(com.solverio.countdown.R.id.tv_pay_sure)
    Button tvPaySure;
    @BindView(com.solverio.countdown.R.id.cb_weixin)
    CheckBox wxCheckBox;
    @BindView(com.solverio.countdown.R.id.recyclerView_vip_pay)
    RecyclerView recyclerView;
    @BindView(com.solverio.countdown.R.id.iv_back_btn)
    ImageView backView;

    private LinearLayoutManager layoutManager;
    private VipPayAdapter3 vipPayAdapter;
    private Handler handler = new Handler();

    /**
     * Goods currently selected for purchase. It is seeded in initData, overwritten by
     * payClickedListener, and its id is read by both order requests and by paySuccess.
     */
    GoodsInfoCliVo goodsInfoCliVo;

    @Override
    public int thisLayoutResourceId() {
        return com.solverio.countdown.R.layout.activity_vip_update3;
    }


    @Override
    public void initializeView() {
        super.initializeView();
    }

    public void initialRecyclerView() {
        // The adapter gets payClickedListener, so taps in the list change the selected goods.
        vipPayAdapter = new VipPayAdapter3(mContext, payClickedListener);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reassigns the ButterKnife-bound field by a direct lookup of the same id.
        recyclerView = findViewById(com.solverio.countdown.R.id.recyclerView_vip_pay);
        // Each call adds another spacing decoration, so repeated calls would stack gaps. In the
        // shown code this runs once, through initData and then getBuyPrice.
        recyclerView.addItemDecoration(new SpacesItemDecoration(GraphicUtils.dp2px(6)));
        recyclerView.requestFocus();
        MyUtils.optimizeRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(vipPayAdapter);
    }

    @Override
    public void initData() {
        // If the cache is empty, goodsInfoCliVo stays null until a list item is tapped. The
        // confirm branch checks the same cache before any payment starts.
        if (GlobalInfo.goodsInfoCliVos != null && GlobalInfo.goodsInfoCliVos.size() > 0) {
            goodsInfoCliVo = GlobalInfo.goodsInfoCliVos.get(0);
        }
        getBuyPrice();
    }

    @OnClick(com.solverio.countdown.R.id.iv_back_btn)
    public void backViewOnClicked() {
        finish();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Request VIP price
    ///////////////////////////////////////////////////////////////////////////
    public void getBuyPrice() {
        // Only builds the list. This method makes no price request of its own.
        initialRecyclerView();
    }

    ///////////////////////////////////////////////////////////////////////////
    // pay
    ///////////////////////////////////////////////////////////////////////////

    private IPayClickedListener payClickedListener = new IPayClickedListener() {
        @Override
        public void onClicked(GoodsInfoCliVo goodsInfoCliVo) {
            // Only records the choice. Nothing is paid until the confirm button is pressed.
            VipUpdateActivity.this.goodsInfoCliVo = goodsInfoCliVo;
        }
    };


    /**
     * Requests a WeChat order for the selected goods id. The returned OrderVo is mapped by
     * convertOrderVoToWxPayBean and passed to WxRequest.goPay with wXchatListener as the callback.
     */
    private void goPayWithWX() {
        PayRequestBean requestBean = new PayRequestBean();
        requestBean.setPayType(WEIXIN_PAY);
        requestBean.setGoodsId(goodsInfoCliVo.getId());
        MethodsRequest.payForVipWithWX(requestBean, new BaseObserver<BaseEntity<OrderVo>>(this) {
            @Override
            public void onNext(BaseEntity<OrderVo> baseEntity) {
                // A response that is not successful shows the generic invalid-response toast and
                // starts no payment.
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    OrderVo orderno = baseEntity.getData();

                    WxPayBean bean = convertOrderVoToWxPayBean(orderno);
                    LogUtils.d("aaa wxpay request" + bean.toString());
                    WxRequest.goPay(mContext, bean, wXchatListener);
                } else {
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                }
            }
        });
    }

    /**
     * For Alipay, the response data is cast to a String order and passed directly to
     * AlipayUtils.ailiPay. The outcome arrives later as an AliPayEvent, not through this observer.
     */
    private void goPayWithAli() {
        PayRequestBean requestBean = new PayRequestBean();
        requestBean.setPayType(ALI_PAY);
        requestBean.setGoodsId(goodsInfoCliVo.getId());
        MethodsRequest.payForVipWithAli(requestBean, new BaseObserver<BaseEntity<Object>>(this) {
            @Override
            public void onNext(BaseEntity<Object> baseEntity) {
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    String orderno = (String) baseEntity.getData();
                    Log.d("aaa wxpay request", orderno);
                    AlipayUtils.ailiPay(orderno, mContext);
                } else {
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs the message, then leaves the error handling to BaseObserver.
                LogUtils.d("aaa link" + e.getMessage());
                super.onError(e);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // WeChat
    ///////////////////////////////////////////////////////////////////////////
    private WXchatListener wXchatListener = new WXchatListener() {

        // Used both as the goPay callback and by WxMgr.handlerResp. A failure shows a toast with
        // the exception text and also a pay-failed dialog.
        @Override
        public void onFailed(Exception e) {
            LogUtils.d("wxpay,onFailed :" + e.getMessage());
            ToastUtils.showShort(e.getMessage());
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), getResources().getString(R.string.pay_failed));
        }

        @Override
        public void onSuccess(String s) {
            // The base handling runs before paySuccess is called.
            super.onSuccess(s);
            LogUtils.d("wxpay,onSuccess :" + s);
            paySuccess();
        }

    };

    /**
     * Copies the fields one by one, renaming them: mch_id becomes partnerid, prepay_id becomes
     * prepayid, and nonce_str becomes noncestr. There are no checks here, so orderVo must be
     * non-null.
     */
    public WxPayBean convertOrderVoToWxPayBean(OrderVo orderVo) {
        WxPayBean bean = new WxPayBean();
        bean.setAppid(orderVo.getAppid());
        bean.setNoncestr(orderVo.getNonce_str());
        bean.setPackage(orderVo.getPackage());
        bean.setPartnerid(orderVo.getMch_id());
        bean.setSign(orderVo.getSign());
        bean.setTimestamp(orderVo.getTimeStamp());
        bean.setPrepayid(orderVo.getPrepay_id());

        return bean;
    }

    /**
     * The WeChat result is posted as a WxPayMsg. WxMgr.handlerResp reads the response and reports
     * through wXchatListener, which then reaches paySuccess or the failure dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg wxPayMsg) {
        LogUtils.d("wxpay onReceiveWxEvent data:" + wxPayMsg.getResp());
        WxMgr.handlerResp(wxPayMsg.getResp(), wXchatListener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Ali
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent event) {
        // The result map is wrapped in PayResult, and only resultStatus decides the branch.
        // TextUtils.equals treats a null status as unequal, so a missing status also shows the
        // failure dialog.
        Map<String, String> map = event.getResult();
        PayResult payResult = new PayResult(map);
        payResult.getResult();

        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            LogUtils.d(" payResult :" + payResult);
            paySuccess();
        } else {
            LogUtils.d(" payResult :" + payResult);
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), "支付失败:" + getResources().getString(R.string.pay_failed));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Pay Success
    ///////////////////////////////////////////////////////////////////////////
    public void paySuccess() {
        // Grants the permission for the purchased goods id first, then blocks the calling thread
        // for 20 ms before the login check. When called from the subscribers, that thread is the
        // main thread.
        MyCommonUtils.getPersonalPermission(true, mContext, goodsInfoCliVo.getId());
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A user who is not logged in gets a dialog, and both of its buttons finish the activity;
        // the confirm button calls hintLogin first. A logged-in user's screen finishes at once.
        if (!MyUtils.isLogin()) {
            MyDialog.newInstance(R.mipmap.vip_icon_wechat, "支付成功！避免数据丢失，\n 请您立即登录！").setCancel("残忍拒绝", new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setConfirm("立即登录", new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    MyCommonUtils.hintLogin(mContext);
                    finish();
                }
            }).show(getSupportFragmentManager());
        } else {
            finish();
            LogUtils.d("thl aaa [paySuccess]  login :");
        }
    }

    @OnClick({com.solverio.countdown.R.id.tv_pay_sure, com.solverio.countdown.R.id.cb_alibaba, com.solverio.countdown.R.id.cb_weixin})
    public void onViewClicked(View view) {
        // With CheckBox, the tap toggles the box before this runs. For example, tapping an already
        // checked WeChat box unchecks it, then this code unchecks Alipay and re-checks WeChat, so
        // tapping never leaves neither box selected.
        switch (view.getId()) {
            case com.solverio.countdown.R.id.cb_alibaba:
                wxCheckBox.setChecked(false);
                if (!aliCheckBox.isChecked()) {
                    aliCheckBox.setChecked(true);
                }
                break;
            case com.solverio.countdown.R.id.cb_weixin:
                aliCheckBox.setChecked(false);
                if (!wxCheckBox.isChecked()) {
                    wxCheckBox.setChecked(true);
                }
                break;
            case com.solverio.countdown.R.id.tv_pay_sure:
                // Rapid repeat taps are rejected before any order request, so one burst of clicks
                // cannot start several orders.
                if (ClickUtils.isFastClick()) {
                    MyUtils.showToast(mContext, "你请求支付的频次太快！");
                } else if (GlobalInfo.goodsInfoCliVos == null || GlobalInfo.goodsInfoCliVos.size() == 0) {

                    MyUtils.showToast(mContext, "未获取订单信息");
                } else {
                    // WeChat is tried before Alipay. If neither box is checked, confirm does
                    // nothing.
                    if (wxCheckBox.isChecked()) {
                        goPayWithWX();
                    } else if (aliCheckBox.isChecked()) {
                        goPayWithAli();
                    }
                }
                break;
            default:
                break;
        }
    }

}
