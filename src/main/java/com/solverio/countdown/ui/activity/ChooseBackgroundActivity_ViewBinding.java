/*
 * Connects ChooseBackgroundActivity to its layout in ButterKnife's binding form. The constructor
 * looks up the tab layout, the pager and the image view, and routes clicks on the title-bar text
 * and the photo button to otherOnClicked; unbind undoes all of it. The findRequired lookups fail
 * when a view is missing or of the wrong type.
 */
package com.solverio.countdown.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverio.countdown.R;
import com.solverio.countdown.custom.SpannableTabLayout;

public class ChooseBackgroundActivity_ViewBinding implements Unbinder {
    private ChooseBackgroundActivity target;

    /**
     * The two click-bound views are kept so that unbind can detach their listeners.
     */
    private View view2131231195;
    private View view2131231010;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public ChooseBackgroundActivity_ViewBinding(ChooseBackgroundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseBackgroundActivity_ViewBinding(final ChooseBackgroundActivity target, View source) {
        this.target = target;

        View view;
        target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_top, "field 'topTabLayout'", SpannableTabLayout.class);
        target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mMainViewPager'", ViewPager.class);
        target.chooseBackgroundImg = Utils.findRequiredViewAsType(source, R.id.choose_background, "field 'chooseBackgroundImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pub_title_menu_text, "method 'otherOnClicked'");
        view2131231195 = view;
        // The listener is debounced, so a rapid double tap calls otherOnClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.otherOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_photo, "method 'otherOnClicked'");
        view2131231010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.otherOnClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseBackgroundActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled and listeners removed, so neither the binding nor the views keep
        // calling into the activity.
        target.topTabLayout = null;
        target.mMainViewPager = null;
        target.chooseBackgroundImg = null;

        view2131231195.setOnClickListener(null);
        view2131231195 = null;
        view2131231010.setOnClickListener(null);
        view2131231010 = null;
    }
}
