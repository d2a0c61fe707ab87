/*
 * Binds SettingActivity2's views. It looks up each id in the layout, assigns the three
 * field-backed views, and routes clicks on five views to target.onClick through ButterKnife's
 * debouncing listener. unbind reverses this once, nulling the fields and removing every listener,
 * and a second call throws.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

public class SettingActivity2_ViewBinding implements Unbinder {
  private SettingActivity2 target;

  private View menuCancelAccountView;
  private View tvLogoutView;
  private View cbAutoSaveView;
  private View menuUpdateView;
  private View menuClearCacheView;

  public SettingActivity2_ViewBinding(SettingActivity2 target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity2_ViewBinding(final SettingActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and names the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.menu_cancel_account, "field 'cancelAccountView' and method 'onClick'");
    target.cancelAccountView = Utils.castView(view, R.id.menu_cancel_account, "field 'cancelAccountView'", LinearLayout.class);
    menuCancelAccountView = view;
    // After each click the debouncing listener ignores further clicks on any debounced view until
    // the main thread runs the re-enable step it posts, so a double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.cb_auto_save, "field 'autoSaveCB' and method 'onClick'");
    target.autoSaveCB = Utils.castView(view, R.id.cb_auto_save, "field 'autoSaveCB'", CheckBox.class);
    cbAutoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // menu_update and menu_clear_cache have no field; their views are kept only so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.menu_update, "method 'onClick'");
    menuUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_clear_cache, "method 'onClick'");
    menuClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity2 target = this.target;
    // target doubles as the bound marker and is cleared first, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelAccountView = null;
    target.logOutView = null;
    target.autoSaveCB = null;

    menuCancelAccountView.setOnClickListener(null);
    menuCancelAccountView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    cbAutoSaveView.setOnClickListener(null);
    cbAutoSaveView = null;
    menuUpdateView.setOnClickListener(null);
    menuUpdateView = null;
    menuClearCacheView.setOnClickListener(null);
    menuClearCacheView = null;
  }
}
