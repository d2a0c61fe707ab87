/*
 * Binds MineFragment's views and clicks. The constructor looks up each required view in the
 * inflated layout, assigns the fragment's fields, and routes taps on fourteen views to
 * otherOnClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching every listener, and it can succeed only once per binding.
 */
package com.common.tang.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

/**
 * Each click field keeps the view that got a listener, so unbind can remove that listener without
 * looking the view up again.
 */
public class MineFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind treats null as the sign that bindings were already cleared.
	 */
	private MineFragment target;
	private View cancelAccountClick;
	private View logoutClick;
	private View numLockClick;
	private View imageVipClick;
	private View suggestionClick;
	private View loginClick;
	private View contactServiceClick;
	private View shareFriendClick;
	private View aboutUsClick;
	private View settingClick;
	private View privateClick;
	private View listClick;
	private View thirdClick;
	private View updateClick;

	/**
	 * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has
	 * the wrong type. The description strings name the field or method for that error.
	 */
	public MineFragment_ViewBinding(final MineFragment target, View source) {
		this.target = target;

		View view;
		target.userNameView = Utils.findRequiredViewAsType(source, R.id.tv_vip_user_name, "field 'userNameView'", TextView.class);
		target.headerImage = Utils.findRequiredViewAsType(source, R.id.iv_header_hit_for_login, "field 'headerImage'", ImageView.class);
		// A view that is both a field and a click target is looked up once, cast separately for
		// the field, and kept in a click field for unbind.
		view = Utils.findRequiredView(source, R.id.menu_cancel_account, "field 'cancelAccountView' and method 'otherOnClicked'");
		target.cancelAccountView = Utils.castView(view, R.id.menu_cancel_account, "field 'cancelAccountView'", TextView.class);
		cancelAccountClick = view;
		// DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
		// a rapid double tap runs otherOnClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_logout, "field 'loginOut' and method 'otherOnClicked'");
		target.loginOut = Utils.castView(view, R.id.tv_logout, "field 'loginOut'", Button.class);
		logoutClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		target.vipHintView2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_hint2, "field 'vipHintView2'", TextView.class);
		target.vipHintView3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_hint3, "field 'vipHintView3'", TextView.class);
		target.userVipImage = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_vip, "field 'userVipImage'", ImageView.class);
		// The click arrives after the checkbox has toggled, which otherOnClicked relies on when it
		// reads isChecked.
		view = Utils.findRequiredView(source, R.id.cb_num_lock_show, "field 'numLockCheckBox' and method 'otherOnClicked'");
		target.numLockCheckBox = Utils.castView(view, R.id.cb_num_lock_show, "field 'numLockCheckBox'", CheckBox.class);
		numLockClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		// image_vip and the menu entries after it have no field in MineFragment; only their
		// listener view is kept.
		view = Utils.findRequiredView(source, R.id.image_vip, "method 'otherOnClicked'");
		imageVipClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_suggestion, "method 'otherOnClicked'");
		suggestionClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_login, "method 'otherOnClicked'");
		loginClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_contact_service, "method 'otherOnClicked'");
		contactServiceClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_share_friend, "method 'otherOnClicked'");
		shareFriendClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_about_us, "method 'otherOnClicked'");
		aboutUsClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_setting, "method 'otherOnClicked'");
		settingClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_private, "method 'otherOnClicked'");
		privateClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_list, "method 'otherOnClicked'");
		listClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_third, "method 'otherOnClicked'");
		thirdClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_update, "method 'otherOnClicked'");
		updateClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.otherOnClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		MineFragment target = this.target;
		// A second call throws instead of running on already-cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields stops the fragment from holding views after its view is gone.
		target.userNameView = null;
		target.headerImage = null;
		target.cancelAccountView = null;
		target.loginOut = null;
		target.vipHintView2 = null;
		target.vipHintView3 = null;
		target.userVipImage = null;
		target.numLockCheckBox = null;

		// Removing each listener stops the views from keeping the fragment reachable through
		// target.
		cancelAccountClick.setOnClickListener(null);
		cancelAccountClick = null;
		logoutClick.setOnClickListener(null);
		logoutClick = null;
		numLockClick.setOnClickListener(null);
		numLockClick = null;
		imageVipClick.setOnClickListener(null);
		imageVipClick = null;
		suggestionClick.setOnClickListener(null);
		suggestionClick = null;
		loginClick.setOnClickListener(null);
		loginClick = null;
		contactServiceClick.setOnClickListener(null);
		contactServiceClick = null;
		shareFriendClick.setOnClickListener(null);
		shareFriendClick = null;
		aboutUsClick.setOnClickListener(null);
		aboutUsClick = null;
		settingClick.setOnClickListener(null);
		settingClick = null;
		privateClick.setOnClickListener(null);
		privateClick = null;
		listClick.setOnClickListener(null);
		listClick = null;
		thirdClick.setOnClickListener(null);
		thirdClick = null;
		updateClick.setOnClickListener(null);
		updateClick = null;
	}
}
