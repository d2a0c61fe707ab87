/*
 * Binds VipUpdateActivity's views in the same generated style. The two payment checkboxes and the
 * pay button forward their clicks to onViewClicked, and the back image calls backViewOnClicked
 * without a view argument. The product list is bound with no listener. unbind nulls every field,
 * clears the four listeners and throws if called twice.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

public class VipUpdateActivity_ViewBinding implements Unbinder {
  private VipUpdateActivity target;

  /**
   * One reference for each view that gets a click listener, held so unbind can detach it.
   */
  private View backBtnView;
  private View wxCheckBoxView;
  private View aliCheckBoxView;
  private View tvPaySureView;

  public VipUpdateActivity_ViewBinding(VipUpdateActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  public VipUpdateActivity_ViewBinding(final VipUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Here the channel choices are CheckBoxes with their own click handler, so onViewClicked also
    // sees every toggle, not only the pay button.
    view = Utils.findRequiredView(source, R.id.cb_weixin, "field 'wxCheckBox' and method 'onViewClicked'");
    target.wxCheckBox = Utils.castView(view, R.id.cb_weixin, "field 'wxCheckBox'", CheckBox.class);
    wxCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_alibaba, "field 'aliCheckBox' and method 'onViewClicked'");
    target.aliCheckBox = Utils.castView(view, R.id.cb_alibaba, "field 'aliCheckBox'", CheckBox.class);
    aliCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_sure, "field 'tvPaySure' and method 'onViewClicked'");
    // The pay view is cast to Button here; castView throws if the layout holds another view type
    // under this id.
    target.tvPaySure = Utils.castView(view, R.id.tv_pay_sure, "field 'tvPaySure'", Button.class);
    tvPaySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "field 'backView' and method 'backViewOnClicked'");
    target.backView = Utils.castView(view, R.id.iv_back_btn, "field 'backView'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backViewOnClicked();
      }
    });
    // Bound without a listener, so the listener cleanup in unbind skips it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_pay, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipUpdateActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxCheckBox = null;
    target.aliCheckBox = null;
    target.tvPaySure = null;
    target.backView = null;
    target.recyclerView = null;

    wxCheckBoxView.setOnClickListener(null);
    wxCheckBoxView = null;
    aliCheckBoxView.setOnClickListener(null);
    aliCheckBoxView = null;
    tvPaySureView.setOnClickListener(null);
    tvPaySureView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
