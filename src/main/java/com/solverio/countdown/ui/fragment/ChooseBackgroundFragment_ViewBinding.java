/*
 * Binds ChooseBackgroundFragment's recyclerView to the R.id.recycler_view view of the inflated
 * layout, and clears that field again on unbind.
 */
package com.solverio.countdown.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

/**
 * Attaches the background grid from the layout to ChooseBackgroundFragment's field.
 */
public class ChooseBackgroundFragment_ViewBinding implements Unbinder {
  private ChooseBackgroundFragment target;

  public ChooseBackgroundFragment_ViewBinding(ChooseBackgroundFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or it is not a RecyclerView; the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseBackgroundFragment target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
