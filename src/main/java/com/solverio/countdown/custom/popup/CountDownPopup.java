/*
 * Shows a popup anchored at the bottom that offers five options. A tap on one maps that view's id
 * to an index from 0 to 4, passes the index to the listener given to the fragment constructor, and
 * then dismisses the popup. ButterKnife binds the click handler in onViewCreated through the
 * generated binding class, which sends clicks from all five views to onViewClicked. The show
 * animation slides in from the bottom and the dismiss animation scales from the centre, and both
 * last durationMillis.
 */
package com.solverio.countdown.custom.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverio.countdown.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

public class CountDownPopup extends BasePopupWindow {

    OnCountDownPopupListener countDownPopupListener;
    /**
     * Shared by the show and dismiss animations, so each one runs for 250 ms.
     */
    private long durationMillis = 250;

    public CountDownPopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.popup_count_down);
    }

    public CountDownPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_count_down);

    }

    /**
     * Only this constructor sets the gravity and the listener. Popups built with the other two
     * constructors keep a null listener and never report a click.
     */
    public CountDownPopup(Fragment fragment, OnCountDownPopupListener listener) {
        super(fragment);
        setContentView(R.layout.popup_count_down);
        setPopupGravity(Gravity.BOTTOM);
        countDownPopupListener = listener;
    }

    @Override
    public void onViewCreated(View contentView) {
        // The five option views exist only once the content view is inflated, so binding has to
        // happen here and not in a constructor.
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation showAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        showAnimation.setDuration(durationMillis);
        return showAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation dismiss = AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
        dismiss.setDuration(durationMillis);
        return dismiss;
    }

    @Override
    public void onPopupLayout(Rect viewBounds, Rect popupRect) {
        super.onPopupLayout(viewBounds, popupRect);
    }

    public interface OnCountDownPopupListener {
        void onCountDownClick(int pos);
    }

    /**
     * Kept between clicks. The switch has no default, so a view id outside the five leaves the
     * previous index in place, which starts at 0.
     */
    private int pos;

    public CountDownPopup setText(CharSequence text) {
        return this;
    }

    @OnClick({R.id.tv_birthday, R.id.tv_memorial, R.id.tv_countdown, R.id.tv_total, R.id.tv_all})
    public void onViewClicked(View view) {
        // The mapping is birthday 0, memorial 1, countdown 2, total 3 and all 4. A listener
        // depends on these numbers, so reordering the cases changes what it receives.
        switch (view.getId()) {
            case R.id.tv_birthday:
                pos = 0;
                break;
            case R.id.tv_memorial:
                pos = 1;
                break;
            case R.id.tv_countdown:
                pos = 2;
                break;
            case R.id.tv_total:
                pos = 3;
                break;
            case R.id.tv_all:
                pos = 4;
                break;
        }
        if (countDownPopupListener != null) {
            countDownPopupListener.onCountDownClick(pos);
        }
        // Dismissal follows the callback whether or not a listener is set, so any of the five taps
        // closes the popup.
        dismiss();
    }
}
