/*
 * Shows the user's profile, VIP status and a menu of actions, and sends every menu tap through one
 * click handler. updateUIInfo reads login state from MyUtils and the shared GlobalInfo.userInfo.
 * It runs from initData, from every onResume and from EventBus messages, so changes made elsewhere
 * reach this screen. Logout and account cancellation clear the stored profile, repaint, and post a
 * DataOperatMessage of type 6 so other subscribers repaint too. The number-lock checkbox is
 * limited to VIP users, and turning it on needs a stored cipher before the lock is enabled.
 */
package com.common.tang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.tang.VipDialog;
import com.common.tang.activity.AboutUsActivity;
import com.common.tang.activity.AdviceActivity;
import com.common.tang.activity.LoginActivity;
import com.common.tang.activity.NumLockActivity;
import com.common.tang.activity.ServerContactActivity;
import com.common.tang.activity.SettingActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.dialog.MyDialog;
import com.common.tang.helper.AppInitialHelper;
import com.common.tang.helper.ShareHelper;
import com.common.tang.helper.UpdateHelper;
import com.common.tang.net.MethodsRequest;
import com.common.tang.utils.MyCommonUtils;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.DateUtils;
import com.tang.project.utils.MyUtils;
import com.tang.project.utils.SPUtils;
import com.solverio.countdown.R;
import com.thl.commonframe.config.AppConfig;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MyBaseFragment {
	@BindView(R.id.tv_vip_user_name)
	TextView userNameView;
	@BindView(R.id.iv_header_hit_for_login)
	ImageView headerImage;
	@BindView(R.id.menu_cancel_account)
	TextView cancelAccountView;
	@BindView(R.id.tv_logout)
	Button loginOut;
	@BindView(R.id.tv_vip_hint2)
	TextView vipHintView2;
	@BindView(R.id.tv_vip_hint3)
	TextView vipHintView3;
	@BindView(R.id.iv_user_icon_vip)
	ImageView userVipImage;
	@BindView(R.id.cb_num_lock_show)
	CheckBox numLockCheckBox;

	@Override
	public void initializeView() {
		super.initializeView();
		StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
		// goToShare uses this instance, so initializeView must run before any share tap.
		shareHelper = new ShareHelper(mContext);
	}

	@Override
	public void initData() {
		updateUIInfo();
		updateOpenNumLockState();
	}

	/**
	 * Copies the stored lock flag into the checkbox. It is also used to undo a tap, because the
	 * checkbox has already flipped its own state before the click reaches otherOnClicked.
	 */
	private void updateOpenNumLockState() {
		if (MyUtils.isOpenNumLockWindow()) {
			numLockCheckBox.setChecked(true);
		} else {
			numLockCheckBox.setChecked(false);
		}
	}

	@OnClick({R.id.menu_contact_service, R.id.menu_about_us, R.id.menu_setting, R.id.menu_private, R.id.tv_logout,
			R.id.menu_cancel_account, R.id.menu_share_friend, R.id.ll_login, R.id.menu_suggestion, R.id.menu_list,
			R.id.menu_update, R.id.cb_num_lock_show, R.id.menu_third, R.id.image_vip})
	public void otherOnClicked(View view) {
		switch (view.getId()) {
			// For a non-VIP user, the checkbox is reset from the stored flag so the tap has no
			// effect, and a dialog offers the VIP upgrade screen instead. For a VIP user,
			// showNumLockSetting applies the new checked state.
			case R.id.cb_num_lock_show:
				boolean isVip = MyUtils.isVip();
				if (!isVip) {
					updateOpenNumLockState();
					
					VipDialog.newInstance(R.mipmap.tk_img_vip, "当前功能VIP专属功能哦～\n立即加入，开启密码保护")
					.setConfirm("了解一下", new OnDialogClickListener() {
						@Override
						public void onClick(View view) {
							MyUtils.startActivity(mContext, VipUpdateActivity2.class);
						}
					})
					.show(getChildFragmentManager());
					return;
				}
				showNumLockSetting();
				break;
			case R.id.image_vip:
				MyUtils.startActivity(mContext, VipUpdateActivity2.class);
				break;
			case R.id.ll_login:
				// Opens the login screen only when logged out; a tap while logged in does nothing.
				if (!MyUtils.isLogin()) {
					startActivity(new Intent(mContext, LoginActivity.class));
				}
				break;
			case R.id.menu_about_us://关于我们
				startActivity(new Intent(mContext, AboutUsActivity.class));
				break;
			case R.id.menu_contact_service://联系我们
				startActivity(new Intent(mContext, ServerContactActivity.class));
				break;
			case R.id.menu_cancel_account://注销
				onCancelAccountClicked();
				break;
			case R.id.tv_logout://退出登录----旧账号
				logOutForOld();
				break;
			case R.id.menu_setting:
				startActivity(new Intent(mContext, SettingActivity.class));//设置
				break;
			case R.id.menu_share_friend:
				goToShare();//分享给好友
				break;
			case R.id.menu_suggestion:
				startActivity(new Intent(mContext, AdviceActivity.class));//意见反馈
				break;
			case R.id.menu_private:
				//隐私协议
				Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_private, "隐私协议");
				break;
			case R.id.menu_list:
				//收集清单
				Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_list, "隐私-收集清单");
				break;
			case R.id.menu_third:
				//三方共享
				Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_third, "隐私-三方共享");
				break;
			case R.id.menu_update:
				//检查更新
				new UpdateHelper(mContext, getChildFragmentManager(), true);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Reads the checkbox after the user's toggle. Turning it on with no stored "cipher_number"
	 * opens NumLockActivity with isSetting=true and leaves the open flag unchanged; with a cipher,
	 * it sets the flag and shows the lock screen at once. Turning it off only clears the flag.
	 * onResume later re-syncs the checkbox to whatever flag is stored by then.
	 */
	private void showNumLockSetting() {
		boolean isOpenNumLockWindow = numLockCheckBox.isChecked();
		if(isOpenNumLockWindow) {
			String cipherStr = PreferenceConfig.getKeyValue("cipher_number", String.class);
			if(TextUtils.isEmpty(cipherStr)) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isSetting", true);
				MyUtils.startActivity(mContext, NumLockActivity.class, bundle);
			}else {
				MyUtils.setOpenNumLockWindow(true);
				MyCommonUtils.showNumLockActivity(mContext);
			}
		}else {
			MyUtils.setOpenNumLockWindow(false);
		}
	}

	/**
	 * Clears the login flag and the global user before initData, so updateUIInfo takes its
	 * logged-out branch, and re-issues the app-start request. Nickname and avatar path are cleared
	 * only after initData, so the repaint that reflects them comes from the type 6 message through
	 * updateUI or from the next onResume.
	 */
	private void logOutForOld() {//旧退出登录
		MyUtils.setLoginFlag(false);
		GlobalInfo.userInfo = null;
		AppInitialHelper.appStartRequest(mContext);
		initData();
		MyUtils.setNickName("");
		MyUtils.setHeaderImagePath("");
		EventBus.getDefault().post(new DataOperatMessage(6));
		MyUtils.showToast(getActivity(), getString(com.tang.v.R.string.mine_logout_hint));
	}

	private void onCancelAccountClicked() {
		// The confirm button keeps the account and only dismisses the dialog. Only the
		// cancel-labelled button runs cancelAccount.
		MyDialog.newInstance("是否确认注销", 0, "\n注销账号后，所以数据将被\n删除，请您谨慎操作！\n")
				.setOutCancel(true)
				.setConfirm("不注销", null)
				.setCancel("残忍注销", new OnDialogClickListener() {
					@Override
					public void onClick(View view) {
						cancelAccount();
					}
				})
				.show(getChildFragmentManager());
	}

	/**
	 * A response that fails MyUtils.isResponseSuccess is ignored, and errors go to BaseObserver's
	 * own handling. Only a success reaches doCancelAccount.
	 */
	private void cancelAccount() {//注销账号
		MethodsRequest.cancelAccount(new BaseObserver<BaseEntity<UserVo>>() {

			@Override
			public void onNext(BaseEntity t) {
				if (MyUtils.isResponseSuccess(t)) {
					doCancelAccount(t);//已经注销，进行下一步操作
				}
			}

		});
	}

	/**
	 * The "login_info" preference entry is removed first. Unlike logout, the global user is
	 * replaced with the UserVo the server returned instead of null, and that user is saved locally
	 * after the login flag is cleared. initData then repaints through the logged-out branch.
	 */
	private void doCancelAccount(BaseEntity t) {
		SPUtils.remove(mContext, "login_info");
		MyUtils.setNickName("");
		MyUtils.setHeaderImagePath("");
		GlobalInfo.userInfo = (UserVo) t.getData();
		MyUtils.setLoginFlag(false);
		MyUtils.saveUserToLocal(mContext);
		initData();
		EventBus.getDefault().post(new DataOperatMessage(6));
		MyUtils.showToast(mContext, "注销成功！");
	}


	/**
	 * Created in initializeView and reused for every share tap.
	 */
	ShareHelper shareHelper = null;

	//分享给好友
	public void goToShare() {
		// The dialog opens in onComplete, so it appears even when the response fails the success
		// check, using whatever GlobalInfo.configShareVo already held. After a network error no
		// dialog appears, because onComplete is not called after onError.
		MethodsRequest.getShare(new BaseObserver<BaseEntity<ConfigShareVo>>(mContext) {

			@Override
			public void onNext(BaseEntity<ConfigShareVo> t) {
				if (MyUtils.isResponseSuccess(t)) {
					GlobalInfo.configShareVo = t.getData();
				}
			}

			@Override
			public void onComplete() {
				super.onComplete();

				shareHelper.showShareDialog(false, com.tang.v.R.mipmap.ic_launcher);
			}
		});
	}


	/**
	 * Re-reads login state and the lock flag each time the screen returns, which picks up changes
	 * made in the login, lock or other screens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		updateUIInfo();
		updateOpenNumLockState();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserVo userInfo) {
		updateUIInfo();//更新用户的信息
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateUI(DataOperatMessage dataOperatMessage) {//更新界面
		// Only message types 12 and 6 trigger a repaint; 6 is the type this fragment itself posts
		// on logout and cancellation.
		if (dataOperatMessage.getType() == 12 || dataOperatMessage.getType() == 6) {
			updateUIInfo();//更新用户的信息
		}
	}

	/**
	 * Paints in stages: name and hint by login state, then the avatar, then VIP details, which
	 * need a non-null user with vip above 0. A stored nickname overrides the default name texts
	 * set earlier, even when logged out. Example: logged in with vip 0 gives setVipState(false),
	 * then the avatar, then a return at the vip check, so vipHintView3 keeps the join prompt.
	 */
	public void updateUIInfo() {
		if (!MyUtils.isLogin()) {
			userNameView.setText(getString(com.tang.v.R.string.me_setting_login_default));
			headerImage.setImageResource(R.drawable.bg_white_circle);
			vipHintView2.setText("");
		} else {
			// Only the login flag guards this read, so it expects GlobalInfo.userInfo to be set
			// whenever isLogin is true. User types 2 and 3 each get their own label, and any other
			// type leaves the hint text as it was.
			int userType = GlobalInfo.userInfo.getUserType();
			if (userType == 2) {//微信
				vipHintView2.setText("微信用户登陆");
			} else if (userType == 3) {//QQ
				vipHintView2.setText("QQ用户登陆");
			}
		}

		if (MyUtils.isLogin() && GlobalInfo.userInfo.getVip() == 0) {
			setVipState(false);
		}
		if (!MyUtils.isLogin()) {
			userNameView.setText("点击登录");
			setVipState(false);
		}
		if (!TextUtils.isEmpty(MyUtils.getNickName())) {//昵称
			userNameView.setText(MyUtils.getNickName());
		}
		if (!TextUtils.isEmpty(MyUtils.getHeaderImagePath())) {//图片
			// Precedence is the local header image path, then the user's avatar URL, else a plain
			// white circle; both loaded images are cropped to a circle.
			Glide.with(headerImage).load(MyUtils.getHeaderImagePath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
		} else if (GlobalInfo.userInfo != null && !TextUtils.isEmpty(GlobalInfo.userInfo.getAvatar())) {
			Glide.with(headerImage).load(GlobalInfo.userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
		} else {
			headerImage.setImageResource(R.drawable.bg_white_circle);
		}

		if (GlobalInfo.userInfo == null) {
			return;
		}

		if (GlobalInfo.userInfo == null || GlobalInfo.userInfo.getVip() <= 0)
			return;

		GlobalInfo.userInfo.getUserType();
		vipHintView2.setVisibility(View.VISIBLE);
		// For an expired VIP, setVipState(false) writes the join prompt into vipHintView3 and the
		// next line replaces it with the expiry text, so these two calls must stay in this order.
		if (MyUtils.isExpired()) {//已经过期
			setVipState(false);
			vipHintView3.setText("您的vip专享已过期：" + GlobalInfo.userInfo.getVipExpireDate());
			vipHintView3.setTextColor(getResources().getColor(com.tang.v.R.color.red));
		} else {//未过期
			// A non-expired date that DateUtils.isLongVip accepts shows the permanent label; any
			// other date is printed after the expiry prefix.
			if (DateUtils.isLongVip(GlobalInfo.userInfo.getVipExpireDate())) {//永久
				vipHintView3.setText("永久VIP至尊用户");
			} else {
				vipHintView3.setText("会员到期：" + GlobalInfo.userInfo.getVipExpireDate());
			}
			setVipState(true);
		}
	}

	/**
	 * Only the false branch writes vipHintView3; on true, the caller has already set that text.
	 */
	private void setVipState(boolean isVipOpen) {
		if (isVipOpen) {
			userVipImage.setVisibility(View.VISIBLE);
		} else {
			vipHintView3.setText("加入会员，开启软件全部权限～");
			userVipImage.setVisibility(View.GONE);
		}
	}

	@Override
	public int thisLayoutResourceId() {
		return R.layout.fragment_mine;
	}


}
