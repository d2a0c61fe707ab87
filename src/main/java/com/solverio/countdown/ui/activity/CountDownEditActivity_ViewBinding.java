/*
 * Connects CountDownEditActivity to its layout: the constructor looks up six required display
 * views and assigns them to the activity's fields, then attaches click listeners to six row and
 * button views. All six listeners forward to the single onViewClicked, which switches on the
 * clicked view's id. unbind reverses this, nulling the activity's view fields and detaching each
 * stored listener view, and can run only once. The layout must already be set, since each required
 * lookup fails when its id is missing.
 */
package com.solverio.countdown.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

public class CountDownEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private CountDownEditActivity target;

  /**
   * Each of these six fields keeps one clickable view only so unbind can detach its listener.
   */
  private View view2131231222;

  private View view2131231232;

  private View view2131231226;

  private View view2131231223;

  private View view2131231227;

  private View view2131230838;

  public CountDownEditActivity_ViewBinding(CountDownEditActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CountDownEditActivity_ViewBinding(final CountDownEditActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is missing or of the wrong type, naming the field in
    // the message.
    target.timingImg = Utils.findRequiredViewAsType(source, R.id.img_timing, "field 'timingImg'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTv'", TextView.class);
    target.isCycleTv = Utils.findRequiredViewAsType(source, R.id.tv_is_cycle, "field 'isCycleTv'", TextView.class);
    target.isTopTv = Utils.findRequiredViewAsType(source, R.id.tv_is_top, "field 'isTopTv'", TextView.class);
    target.chooseTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_tv_choose_time, "field 'chooseTimeTv'", TextView.class);
    target.inputContactEt = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'inputContactEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_background, "method 'onViewClicked'");
    view2131231222 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on confirm does not save
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_is_cycle, "method 'onViewClicked'");
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_time, "method 'onViewClicked'");
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_is_top, "method 'onViewClicked'");
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CountDownEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step fails, a repeat call still
    // hits the check above.
    this.target = null;

    target.timingImg = null;
    target.typeTv = null;
    target.isCycleTv = null;
    target.isTopTv = null;
    target.chooseTimeTv = null;
    target.inputContactEt = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back at
    // the activity.
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
  }
}
