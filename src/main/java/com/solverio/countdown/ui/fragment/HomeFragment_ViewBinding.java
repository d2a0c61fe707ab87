/*
 * Fills HomeFragment's four view fields and sends clicks on img_choose, img_change_skin and
 * img_change_create to otherOnClicked; unbind undoes all of it. Each click goes through a
 * DebouncingOnClickListener, which ignores repeated clicks in quick succession. The three
 * clickable views are kept in fields so unbind can remove their listeners, each of which holds the
 * fragment.
 */
package com.solverio.countdown.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View imgChooseView;
  private View imgChangeSkinView;
  private View imgChangeCreateView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    View view;
    // img_choose is both a bound field and a click target, so a single lookup serves both and
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.img_choose, "field 'imgChoose' and method 'otherOnClicked'");
    target.imgChoose = Utils.castView(view, R.id.img_choose, "field 'imgChoose'", ImageView.class);
    imgChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    target.homeBackground = Utils.findRequiredViewAsType(source, R.id.home_background, "field 'homeBackground'", ImageView.class);

    // The skin and create buttons have no field in the fragment; only a listener is attached to
    // each.
    view = Utils.findRequiredView(source, R.id.img_change_skin, "method 'otherOnClicked'");
    imgChangeSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_change_create, "method 'otherOnClicked'");
    imgChangeCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_content = null;
    target.imgChoose = null;
    target.homeBackground = null;

    // Removing the listeners drops each view's reference to the fragment.
    imgChooseView.setOnClickListener(null);
    imgChooseView = null;
    imgChangeSkinView.setOnClickListener(null);
    imgChangeSkinView = null;
    imgChangeCreateView.setOnClickListener(null);
    imgChangeCreateView = null;
  }
}
