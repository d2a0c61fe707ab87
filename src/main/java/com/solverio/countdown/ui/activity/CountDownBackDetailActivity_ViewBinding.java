/*
 * Binds CountDownBackDetailActivity's background image and its three text views, and sends clicks
 * on the edit and delete buttons to onViewClicked, in ButterKnife's binding form. unbind clears
 * those fields and listeners, and a second call throws.
 */
package com.solverio.countdown.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;

public class CountDownBackDetailActivity_ViewBinding implements Unbinder {
    private CountDownBackDetailActivity target;

    /**
     * The edit and delete views are kept so that unbind can remove their click listeners.
     */
    private View view2131231007;
    private View view2131231006;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public CountDownBackDetailActivity_ViewBinding(CountDownBackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CountDownBackDetailActivity_ViewBinding(final CountDownBackDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rootBg = Utils.findRequiredViewAsType(source, R.id.img_root, "field 'rootBg'", ImageView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.dayTv = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'dayTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_edit, "method 'onViewClicked'");
        view2131231007 = view;
        // The listener is debounced, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
        view2131231006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CountDownBackDetailActivity target = this.target;
        // Guards against a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootBg = null;
        target.dateTv = null;
        target.dayTv = null;
        target.contentTv = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131231007.setOnClickListener(null);
        view2131231007 = null;
        view2131231006.setOnClickListener(null);
        view2131231006 = null;
    }
}
