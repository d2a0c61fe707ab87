/*
 * Connects the five option views of CountDownPopup to its onViewClicked handler and later detaches
 * them. The constructor looks up each view under the given root, keeps a reference to it, and
 * installs a debouncing click listener that forwards the clicked view. unbind drops the target and
 * clears every listener and reference, and it can succeed only once.
 */
package com.solverio.countdown.custom.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

public class CountDownPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null state marks the binding as released.
   */
  private CountDownPopup target;

  private View view2131231380;

  private View view2131231388;

  private View view2131231411;

  private View view2131231395;

  private View view2131231429;

  public CountDownPopup_ViewBinding(final CountDownPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The string names the bound
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view2131231380 = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "method 'onViewClicked'");
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_memorial, "method 'onViewClicked'");
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_countdown, "method 'onViewClicked'");
    view2131231395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "method 'onViewClicked'");
    view2131231429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared first, a second unbind call throws instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the popup reachable through the
    // anonymous classes.
    view2131231380.setOnClickListener(null);
    view2131231380 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231395.setOnClickListener(null);
    view2131231395 = null;
    view2131231429.setOnClickListener(null);
    view2131231429 = null;
  }
}
