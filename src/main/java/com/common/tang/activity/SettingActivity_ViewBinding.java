/*
 * Binds SettingActivity's views. Four ids become fields, including a plain View for the divider,
 * and six ids get debounced click listeners that forward to target.onClick, which dispatches by
 * view id. The kept view references let unbind detach those listeners and null the fields, and
 * unbind may run only once.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.solverio.countdown.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View menuCancelAccountView;
  private View tvLogoutView;
  private View menuClearCacheView;
  private View menuUpdateView;
  private View menuWithdrawPrivacyView;
  private View menuShareFriendView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the decor view, which needs the activity's content to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_cancel_account, "field 'cancelAccountView' and method 'onClick'");
    // castView throws if the view at this id is not a TextView, so the layout and the field type
    // must agree.
    target.cancelAccountView = Utils.castView(view, R.id.menu_cancel_account, "field 'cancelAccountView'", TextView.class);
    menuCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'logOutView' and method 'onClick'");
    target.logOutView = Utils.castView(view, R.id.tv_logout, "field 'logOutView'", Button.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider gets no listener, so no view reference is kept for it.
    target.lineCancelAccount = Utils.findRequiredView(source, R.id.line_cancel_account, "field 'lineCancelAccount'");
    view = Utils.findRequiredView(source, R.id.menu_clear_cache, "field 'clearCacheView' and method 'onClick'");
    target.clearCacheView = Utils.castView(view, R.id.menu_clear_cache, "field 'clearCacheView'", SuperTextView.class);
    menuClearCacheView = view;
    // clearCacheView is both a field and a click target; setCacheSize writes its right-hand text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // menu_update, menu_withdraw_privacy and menu_share_friend are bound for clicks only, with no
    // field.
    view = Utils.findRequiredView(source, R.id.menu_update, "method 'onClick'");
    menuUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_withdraw_privacy, "method 'onClick'");
    menuWithdrawPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_share_friend, "method 'onClick'");
    menuShareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first marks the binding as released, so a second unbind throws instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelAccountView = null;
    target.logOutView = null;
    target.lineCancelAccount = null;
    target.clearCacheView = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the released activity.
    menuCancelAccountView.setOnClickListener(null);
    menuCancelAccountView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    menuClearCacheView.setOnClickListener(null);
    menuClearCacheView = null;
    menuUpdateView.setOnClickListener(null);
    menuUpdateView = null;
    menuWithdrawPrivacyView.setOnClickListener(null);
    menuWithdrawPrivacyView = null;
    menuShareFriendView.setOnClickListener(null);
    menuShareFriendView = null;
  }
}
