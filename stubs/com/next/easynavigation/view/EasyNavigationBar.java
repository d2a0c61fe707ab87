// Stand-in for the EasyNavigation library (com.next.easynavigation): a bottom tab bar switching fragments.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.next.easynavigation.constant.Anim;

import java.util.ArrayList;
import java.util.List;

/**
 * A content area over a bottom row of tabs. Fed through the chained setters, then build(): each
 * tab shows its icon (a drawable id, or an image address) and title, in the selected icon and
 * colour when chosen; choosing a tab shows its fragment (added on first use, the others hidden).
 * A tab click goes to the OnTabClickListener first, which may consume it by returning true. A tab
 * can carry a red hint point. Sizes are in dp, text size in sp. This stand-in lays every mode out
 * as plain tabs (no raised middle button): the add*, showGradient and mode setters are ignored.
 */
public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        /** Return true to consume the click (the tab is then not selected). */
        boolean onTabClickEvent(View view, int position);
    }

    private static final String TAG_PREFIX = "easy_navigation_tab_";

    private List<String> titleItems = new ArrayList<>();
    private List<Object> normalIconItems = new ArrayList<>();
    private List<Object> selectIconItems = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;
    private Anim anim;

    private int lineHeight = 1;
    private int lineColor = Color.parseColor("#dddddd");
    private int navigationHeight = 60;
    private int iconSize = 22;
    private int tabTextSize = 12;
    private int tabTextTop = 2;
    private int normalTextColor = Color.parseColor("#666666");
    private int selectTextColor = Color.parseColor("#333333");

    private FrameLayout contentLayout;
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<TextView> textViews = new ArrayList<>();
    private final List<View> hintPoints = new ArrayList<>();
    private final List<Fragment> shownFragments = new ArrayList<>();
    private int selectedPosition = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(List<String> titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(List<Object> normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(List<Object> selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar lineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public EasyNavigationBar lineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public EasyNavigationBar navigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    public EasyNavigationBar addIconSize(int addIconSize) {
        return this;
    }

    public EasyNavigationBar iconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    public EasyNavigationBar tabTextTop(int tabTextTop) {
        this.tabTextTop = tabTextTop;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar addLayoutRule(int addLayoutRule) {
        return this;
    }

    public EasyNavigationBar addLayoutBottom(int addLayoutBottom) {
        return this;
    }

    public EasyNavigationBar addAlignBottom(boolean addAlignBottom) {
        return this;
    }

    public EasyNavigationBar addAsFragment(boolean addAsFragment) {
        return this;
    }

    public EasyNavigationBar showGradient(boolean showGradient) {
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigationBar anim(Anim anim) {
        this.anim = anim;
        return this;
    }

    /** Lays out the content area and the tabs, and selects the first tab. */
    public void build() {
        removeAllViews();
        iconViews.clear();
        textViews.clear();
        hintPoints.clear();
        shownFragments.clear();
        selectedPosition = -1;

        contentLayout = new FrameLayout(getContext());
        // A fixed framework id, so fragments restored after a re-creation find their container.
        contentLayout.setId(android.R.id.tabcontent);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(getContext());
        line.setBackgroundColor(lineColor);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(lineHeight))));

        LinearLayout tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(Color.WHITE);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(navigationHeight)));

        for (int i = 0; i < titleItems.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);

            FrameLayout iconBox = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iconBox.addView(icon, new FrameLayout.LayoutParams(dp(iconSize), dp(iconSize)));
            View hint = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            hint.setBackground(dot);
            hint.setVisibility(GONE);
            FrameLayout.LayoutParams hintLp = new FrameLayout.LayoutParams(dp(8), dp(8));
            hintLp.gravity = Gravity.TOP | Gravity.END;
            iconBox.addView(hint, hintLp);
            tab.addView(iconBox, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView text = new TextView(getContext());
            text.setText(titleItems.get(i));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            text.setGravity(Gravity.CENTER);
            LayoutParams textLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLp.topMargin = dp(tabTextTop);
            tab.addView(text, textLp);

            tab.setOnClickListener(v -> {
                if (onTabClickListener != null && onTabClickListener.onTabClickEvent(v, position)) {
                    return;
                }
                selectTab(position);
            });
            tabLayout.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            iconViews.add(icon);
            textViews.add(text);
            hintPoints.add(hint);
            Fragment fragment = i < fragmentList.size() ? fragmentList.get(i) : null;
            if (fragmentManager != null && fragment != null) {
                Fragment restored = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
                if (restored != null) {
                    fragment = restored;
                }
            }
            shownFragments.add(fragment);
        }
        if (!titleItems.isEmpty()) {
            selectTab(0);
        }
    }

    /** Selects the tab: its icon and colour turn to the selected ones and its fragment shows. */
    public void selectTab(int position) {
        if (position < 0 || position >= iconViews.size()) {
            return;
        }
        for (int i = 0; i < iconViews.size(); i++) {
            boolean selected = i == position;
            setIcon(iconViews.get(i), selected ? item(selectIconItems, i) : item(normalIconItems, i));
            textViews.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        if (position != selectedPosition && anim == Anim.ZoomIn) {
            ScaleAnimation zoom = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            zoom.setDuration(200);
            iconViews.get(position).startAnimation(zoom);
        }
        showFragment(position);
        selectedPosition = position;
    }

    private void showFragment(int position) {
        Fragment target = shownFragments.get(position);
        if (fragmentManager == null || target == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : shownFragments) {
            if (fragment != null && fragment != target && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (!target.isAdded()) {
            transaction.add(contentLayout.getId(), target, TAG_PREFIX + position);
        }
        transaction.show(target);
        transaction.commitNowAllowingStateLoss();
    }

    /** Shows or hides the red hint point of the tab. */
    public void setHintPoint(int position, boolean show) {
        if (position >= 0 && position < hintPoints.size()) {
            hintPoints.get(position).setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** Hides the red hint point of the tab. */
    public void clearHintPoint(int position) {
        setHintPoint(position, false);
    }

    private static Object item(List<Object> items, int i) {
        return items != null && i < items.size() ? items.get(i) : null;
    }

    private void setIcon(ImageView view, Object icon) {
        if (icon instanceof Integer) {
            view.setImageResource((Integer) icon);
        } else if (icon instanceof String) {
            Glide.with(view).load((String) icon).into(view);
        } else {
            view.setImageDrawable(null);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
