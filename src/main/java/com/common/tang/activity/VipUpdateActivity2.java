/*
 * Drives the VIP purchase screen. It shows a product list and a background list, then runs a chain
 * of gates on the pay button (login, loaded product list, agreement checkbox when required,
 * lifetime-VIP check) before starting a WeChat or Alipay order. The product to buy lives in
 * goodsInfoCliVo: it is seeded with the first entry of GlobalInfo.goodsInfoCliVos and replaced
 * whenever the product adapter reports a tap. Each payment first asks the server for order data
 * and hands it to the payment SDK. The outcome arrives later as an EventBus event, which leads
 * either to paySuccess or to a failure dialog. paySuccess grants the purchased permission, then
 * either prompts for login or closes the screen.
 */
package com.common.tang.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.tang.adapter.VipPayAdapter3;
import com.common.tang.dialog.MyDialog;
import com.common.tang.dialog.PaySuccessDialog;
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
import com.tang.project.utils.DateUtils;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.solverio.countdown.adapter.ChooseBackgroundAdapter;
import com.solverio.countdown.bean.TimeBackground;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员开通页面（带背景列表）
 */
public class VipUpdateActivity2 extends MyBaseAppActivity {

    /**
     * Pay-type code sent in PayRequestBean; goPayWithWX passes this constant and goPayWithAli
     * passes the literal 2, which equals ALI_PAY.
     */
    public static final int WEIXIN_PAY = 1;
    public static final int ALI_PAY = 2;
    /**
     * These two radio buttons pick the payment channel; if neither reports checked, the pay button
     * does nothing once its checks pass.
     */
    @BindView(com.solverio.countdown.R.id.cb_weixin)
    RadioButton wxCheckBox;
    @BindView(com.solverio.countdown.R.id.cb_alibaba)
    RadioButton aliCheckBox;
    @BindView(com.solverio.countdown.R.id.tv_pay_sure)
    TextView tvPaySure;
    @BindView(com.solverio.countdown.R.id.recyclerView_vip_pay)
    RecyclerView recyclerView;
    @BindView(com.tang.project.R.id.recycler_view)
    RecyclerView recyclerViewBg;
    /**
     * Agreement checkbox. It blocks payment only when AdvertConfig.freeTimeModel and its
     * F_PayConfirm are both non-null and the value is not "0"; with "0" it is hidden and ignored.
     */
    @BindView(com.solverio.countdown.R.id.rb_login)
    CheckBox rb_login;
    private VipPayAdapter3 vipPayAdapter;
    private ChooseBackgroundAdapter adapter;

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar(getString(R.string.vip_title), true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }

    public void initialRecyclerView() {
        vipPayAdapter = new VipPayAdapter3(this, payClickedListener);
        this.initRecyclerView(3, recyclerView, vipPayAdapter);
    }

    /**
     * Product a payment will buy; it stays null until initData finds a non-empty global product
     * list, and payClickedListener overwrites it on each product tap.
     */
    GoodsInfoCliVo goodsInfoCliVo;

    @Override
    public void initData() {
        // The checkbox hiding sits inside this branch, so it only happens when the global product
        // list is non-empty; both lists are built either way.
        if (GlobalInfo.goodsInfoCliVos != null && GlobalInfo.goodsInfoCliVos.size() > 0) {
            goodsInfoCliVo = GlobalInfo.goodsInfoCliVos.get(0);
            //配置为"0"时隐藏协议勾选框
            if (AdvertConfig.freeTimeModel != null) {
                if (AdvertConfig.freeTimeModel.getF_PayConfirm() != null) {
                    if (AdvertConfig.freeTimeModel.getF_PayConfirm().equals("0")) {
                        rb_login.setVisibility(View.GONE);
                    }
                }
            }

        }
        // Despite its name, getBuyPrice fetches nothing here; it only creates the product adapter
        // through initialRecyclerView.
        getBuyPrice();
        initialBgRecyclerView();
    }

    /**
     * Receives the product the user picks in VipPayAdapter3, so later payment requests send that
     * product's id.
     */
    private IPayClickedListener payClickedListener = new IPayClickedListener() {
        @Override
        public void onClicked(GoodsInfoCliVo _goodsInfoCliVo) {
            goodsInfoCliVo = _goodsInfoCliVo;
        }
    };

    /**
     * 初始化 背景RecyclerView
     */
    private void initialBgRecyclerView() {
        // Created with null data; setTimeBackground fills it right after, and that fill is skipped
        // if the adapter does not exist yet.
        adapter = new ChooseBackgroundAdapter(this, null);
        initRecyclerView(2, recyclerViewBg, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        setTimeBackground();
    }


    /**
     * 加载纯色背景列表
     */
    public void setTimeBackground() {
        // If adapter is still null the method changes nothing, so calling it before
        // initialBgRecyclerView has no effect; otherwise the adapter's whole content is replaced
        // with TimeBackground's entries for the category string passed.
        List<String> list = new ArrayList<>();
        if (adapter != null) {
            list = TimeBackground.getAllBackground("纯色");
            adapter.replaceData(list);
        }
    }


    @Override
    public int thisLayoutResourceId() {
        return com.solverio.countdown.R.layout.activity_vip_update4;
    }


    public void getBuyPrice() {
        initialRecyclerView();
    }

    @OnClick({com.solverio.countdown.R.id.tv_pay_sure, com.solverio.countdown.R.id.login_privacy, com.solverio.countdown.R.id.login_main_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.solverio.countdown.R.id.tv_pay_sure:
                // Each failed gate returns before any request, in order; for example, a user who
                // is not logged in sees only the login dialog even when the product list is empty.
                if (!MyUtils.isLogin()) {
                    MyDialog.newInstance(com.solverio.countdown.R.mipmap.tk_word_tishi, "避免数据丢失，请您立即登录！")
                            .setOutCancel(true)
                            .setConfirm("立即登录", new OnDialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MyCommonUtils.hintLogin(VipUpdateActivity2.this);
                                }
                            })
                            .show(getSupportFragmentManager());
                    return;
                }

                // Stops with a toast when no products were loaded, so no order is attempted
                // without a product list.
                if (GlobalInfo.goodsInfoCliVos == null || GlobalInfo.goodsInfoCliVos.size() == 0) {
                    MyUtils.showToast(mContext,"未获取订单信息");
                    return;
                }

                //配置为"0"时隐藏协议勾选框，否则需先勾选同意协议
                if (AdvertConfig.freeTimeModel != null) {
                    if (AdvertConfig.freeTimeModel.getF_PayConfirm() != null) {
                        if (AdvertConfig.freeTimeModel.getF_PayConfirm().equals("0")) {
                            rb_login.setVisibility(View.GONE);
                        } else {
                            // With a setting other than "0", an unchecked box stops payment here;
                            // when freeTimeModel or its value is null, the agreement is not
                            // checked at all.
                            if (!rb_login.isChecked()) {
                                ToastUtils.showShort("请先阅读并同意会员服务协议！");
                                return;
                            }
                        }
                    }
                }

                // Lifetime members are stopped here; DateUtils.isLongVip decides from the stored
                // expiry date, and GlobalInfo.userInfo must be set because it is read without a
                // null check.
                if (DateUtils.isLongVip(GlobalInfo.userInfo.getVipExpireDate())) {
                    Toast.makeText(mContext, "您已是终身会员，无需开通会员", Toast.LENGTH_SHORT).show();
                } else {
                    // WeChat is tried first if both report checked; with neither checked the click
                    // ends without feedback.
                    if (wxCheckBox.isChecked()) {
                        goPayWithWX();
                    } else if (aliCheckBox.isChecked()) {
                        goPayWithAli();
                    }
                }

                break;
            case com.solverio.countdown.R.id.login_privacy:
                // Both links open the shared web page activity, using the privacy and VIP
                // agreement URLs held in AppConfig.
                Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_private, "隐私协议");
                break;
            case com.solverio.countdown.R.id.login_main_privacy:
                Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_vip, "会员服务协议");
                break;
        }
    }

    /**
     * 微信支付
     */
    private void goPayWithWX() {
        // Builds the order request for the selected product; goodsInfoCliVo must be non-null at
        // this point.
        PayRequestBean params = new PayRequestBean();
        params.setPayType(WEIXIN_PAY);
        params.setGoodsId(goodsInfoCliVo.getId());

        MethodsRequest.payForVipWithWX(params, new BaseObserver<BaseEntity<OrderVo>>(this) {
            @Override
            public void onNext(BaseEntity<OrderVo> orderVoBaseEntity) {
                // On success the server's OrderVo is mapped to WeChat's request bean and the SDK
                // is launched with wXchatListener. The final result does not come back here but
                // through onReceiveWxEvent; a non-success response only shows the generic
                // invalid-response toast.
                if (MyUtils.isResponseSuccess(orderVoBaseEntity)) {
                    OrderVo orderVo = orderVoBaseEntity.getData();

                    WxPayBean wxPayBean = convertOrderVoToWxPayBean(orderVo);
                    LogUtils.d("aaa wxpay request" + wxPayBean.toString());
                    WxRequest.goPay(VipUpdateActivity2.this, wxPayBean, wXchatListener);

                } else {
                    MyUtils.showToast(VipUpdateActivity2.this, VipUpdateActivity2.this.getString(R.string.net_response_invalid));
                }

            }
        });
    }

    /**
     * 支付宝支付
     */
    private void goPayWithAli() {
        PayRequestBean params = new PayRequestBean();
        params.setPayType(2);
        params.setGoodsId(goodsInfoCliVo.getId());

        // The Alipay endpoint returns its data as a plain object that must be a String order
        // string. It is cast and passed straight to AlipayUtils.ailiPay, whose result arrives
        // later as an AliPayEvent.
        MethodsRequest.payForVipWithAli(params, new BaseObserver<BaseEntity<Object>>(this) {
            @Override
            public void onNext(BaseEntity<Object> orderVoBaseEntity) {
                if (MyUtils.isResponseSuccess(orderVoBaseEntity)) {
                    Object obj = orderVoBaseEntity.getData();
                    String payJson = (String) obj;
                    Log.d("aaa wxpay request", payJson);
                    AlipayUtils.ailiPay(payJson, VipUpdateActivity2.this);
                } else {
                    MyUtils.showToast(VipUpdateActivity2.this, VipUpdateActivity2.this.getString(R.string.net_response_invalid));
                }

            }

            // Logs the error message before the base observer's own error handling runs.
            @Override
            public void onError(Throwable e) {
                LogUtils.d("aaa link" + e.getMessage());
                super.onError(e);
            }
        });
    }


    /**
     * Field-by-field copy with renamed keys, e.g. mch_id becomes partnerid, prepay_id becomes
     * prepayid and nonce_str becomes noncestr. Nothing is validated, and orderVo must be non-null.
     */
    public WxPayBean convertOrderVoToWxPayBean(OrderVo orderVo) {
        WxPayBean wxPayBean = new WxPayBean();
        wxPayBean.setAppid(orderVo.getAppid());
        wxPayBean.setNoncestr(orderVo.getNonce_str());
        wxPayBean.setPackage(orderVo.getPackage());
        wxPayBean.setPartnerid(orderVo.getMch_id());
        wxPayBean.setSign(orderVo.getSign());
        wxPayBean.setTimestamp(orderVo.getTimeStamp());
        wxPayBean.setPrepayid(orderVo.getPrepay_id());
        return wxPayBean;
    }


    /**
     * 从微信哪里拿到数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg msg) {
        // EventBus delivers this on the main thread while this activity is registered.
        // WxMgr.handlerResp reads the raw response and calls onSuccess or onFailed on
        // wXchatListener, the same listener given to WxRequest.goPay.
        LogUtils.d("wxpay onReceiveWxEvent data:" + msg.getResp());
        WxMgr.handlerResp(msg.getResp(), wXchatListener);
    }

    /**
     * Shared by the launch in goPayWithWX and by the response handling in onReceiveWxEvent. On
     * failure it shows the exception message, a fixed failure toast and the common pay-failed
     * dialog; on success it runs paySuccess.
     */
    private WXchatListener wXchatListener = new WXchatListener() {
        @Override
        public void onFailed(Exception ex) {
            LogUtils.d("wxpay,onFailed :" + ex.getMessage());
            ToastUtils.showShort(ex.getMessage());
            Toast.makeText(mContext, "微信失败", Toast.LENGTH_SHORT).show();
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), getResources()
                    .getString(R.string.pay_failed));

        }

        @Override
        public void onSuccess(String data) {
            super.onSuccess(data);
            LogUtils.d("wxpay,onSuccess :" + data);
            paySuccess();
        }
    };

    /**
     * 支付宝支付结果处理
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent event) {
        // The SDK result map is wrapped in PayResult to read its status; TextUtils.equals lets a
        // null status fall to the failure branch rather than throw.
        Map<String, String> result = event.getResult();
        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            LogUtils.d(" payResult :" + payResult);
            paySuccess();
        } else {
            // 非“9000”按支付失败处理
            LogUtils.d(" payResult :" + payResult);
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), getResources()
                    .getString(R.string.pay_failed));
        }
    }

    public void paySuccess() {
        // Requests the purchased permission for the product id first, so goodsInfoCliVo must still
        // hold the bought product when a payment event arrives.
        MyCommonUtils.getPersonalPermission(true, mContext, goodsInfoCliVo.getId());
        try {
            // Blocks the calling thread for 20 ms before reading login state; an interrupt is only
            // printed and the flow continues.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A buyer who is not logged in stays on the screen behind a success dialog that offers
        // login; a logged-in buyer simply leaves the screen.
        if (!MyUtils.isLogin()) {
            PaySuccessDialog.newInstance("支付成功", com.solverio.countdown.R.mipmap.image_zhifuchenggong, "避免数据丢失，请您立即登录！")
                    .setConfirm("立即登录", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyCommonUtils.hintLogin(VipUpdateActivity2.this);
                        }
                    })
                    .show(VipUpdateActivity2.this.getSupportFragmentManager());
        } else {
            finish();
            LogUtils.d("thl aaa [paySuccess]" + " login :");
        }
    }
}
