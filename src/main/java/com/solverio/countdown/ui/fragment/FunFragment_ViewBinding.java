/*
 * Fills FunFragment's four view fields from the inflated layout and clears them again on unbind.
 * The constructor fails at once through findRequiredViewAsType if any id is missing or has the
 * wrong type. unbind can run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.solverio.countdown.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.solverio.countdown.R;

public class FunFragment_ViewBinding implements Unbinder {
  private FunFragment target;

  public FunFragment_ViewBinding(FunFragment target, View source) {
    this.target = target;

    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner_fun, "field 'mXBanner'", XBanner.class);
    target.recyclerViewFunction = Utils.findRequiredViewAsType(source, R.id.recyclerViewFunction, "field 'recyclerViewFunction'", RecyclerView.class);
    target.recyclerViewTest = Utils.findRequiredViewAsType(source, R.id.recyclerViewTest, "field 'recyclerViewTest'", RecyclerView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
    target.recyclerViewFunction = null;
    target.recyclerViewTest = null;
    target.rl_content = null;
  }
}
