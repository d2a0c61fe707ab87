/*
 * Binds VipUpdateActivity2's views and click handlers in ButterKnife's generated style. The
 * constructor finds each required view in the source tree, casts it onto the activity's field, and
 * routes clicks on the pay button and the two agreement links to onViewClicked. unbind reverses
 * this by nulling the fields and clearing the listeners, and may run only once.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

public class VipUpdateActivity2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private VipUpdateActivity2 target;

    /**
     * Each of these is kept only so unbind can detach its click listener later.
     */
    private View tvPaySureView;
    private View loginPrivacyView;
    private View loginMainPrivacyView;

    public VipUpdateActivity2_ViewBinding(VipUpdateActivity2 target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be in place.
        this(target, target.getWindow().getDecorView());
    }

    public VipUpdateActivity2_ViewBinding(final VipUpdateActivity2 target, View source) {
        this.target = target;

        target.wxCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'wxCheckBox'", RadioButton.class);
        target.aliCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_alibaba, "field 'aliCheckBox'", RadioButton.class);
        // The findRequired and cast helpers throw if an id is missing or has another type, quoting
        // the given description, so a layout lacking any of these views fails at bind time.
        View view = Utils.findRequiredView(source, R.id.tv_pay_sure, "field 'tvPaySure' and method 'onViewClicked'");
        target.tvPaySure = Utils.castView(view, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
        tvPaySureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_pay, "field 'recyclerView'", RecyclerView.class);
        // The background list is looked up with an id from the com.tang.project R class, while the
        // other ids come from com.solverio.countdown.R.
        target.recyclerViewBg = Utils.findRequiredViewAsType(source, com.tang.project.R.id.recycler_view, "field 'recyclerViewBg'", RecyclerView.class);
        target.rb_login = Utils.findRequiredViewAsType(source, R.id.rb_login, "field 'rb_login'", CheckBox.class);


        view = Utils.findRequiredView(source, R.id.login_privacy, "method 'onViewClicked'");
        loginPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_main_privacy, "method 'onViewClicked'");
        loginMainPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipUpdateActivity2 target = this.target;
        // A second unbind throws here instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxCheckBox = null;
        target.aliCheckBox = null;
        target.tvPaySure = null;
        target.recyclerView = null;
        target.recyclerViewBg = null;
        target.rb_login = null;

        tvPaySureView.setOnClickListener(null);
        tvPaySureView = null;

        loginPrivacyView.setOnClickListener(null);
        loginPrivacyView = null;

        loginMainPrivacyView.setOnClickListener(null);
        loginMainPrivacyView = null;
    }
}
