/*
 * Connects CountDownFrontDetailActivity to its layout: finds four required display views for its
 * fields and hooks the edit and delete icons to onViewClicked through debouncing click listeners.
 * unbind clears those fields, removes both listeners and releases the activity, and throws if
 * called a second time.
 */
package com.solverio.countdown.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

public class CountDownFrontDetailActivity_ViewBinding implements Unbinder {
  private CountDownFrontDetailActivity target;

  /**
   * Edit icon view, kept so unbind can detach its listener.
   */
  private View view2131231007;

  /**
   * Delete icon view, kept for the same reason.
   */
  private View view2131231006;

  public CountDownFrontDetailActivity_ViewBinding(CountDownFrontDetailActivity target) {
    // Searches the whole activity layout by binding against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CountDownFrontDetailActivity_ViewBinding(final CountDownFrontDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rootBg = Utils.findRequiredViewAsType(source, R.id.img_root, "field 'rootBg'", ImageView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'dayTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "method 'onViewClicked'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    view2131231006 = view;
    // Debouncing keeps a quick double tap from opening two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CountDownFrontDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.rootBg = null;
    target.dateTv = null;
    target.dayTv = null;
    target.contentTv = null;

    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
  }
}
