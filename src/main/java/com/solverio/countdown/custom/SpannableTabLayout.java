/*
 * A horizontally scrolling tab strip that keeps its tabs in one inner horizontal LinearLayout, in
 * ascending order of the position each was added with. A click first selects the tab and then
 * tells the click listener. Selecting sets every tab's selected state, reports each tab's new
 * state to the select listener, and scrolls the chosen tab toward the middle. Selection goes by
 * position value, not child index, so tabs that share a position are selected together.
 */
package com.solverio.countdown.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向标签栏：按位置排列添加的标签视图，选中状态通知 OnTabItemSelectListener，点击通知 OnTabItemClickListener
 */
public class SpannableTabLayout extends HorizontalScrollView {

    private LinearLayout container;
    /**
     * Kept in the same order as the container's children, sorted by position.
     */
    private List<TabItem> items = new ArrayList<>();
    /**
     * Stays -1 until setItemSelected runs, so tabs added before then are reported unselected,
     * unless a tab itself uses position -1.
     */
    private int selectedPos = -1;
    private OnTabItemSelectListener tabItemSelectListener;
    private OnTabItemClickListener tabItemClickListener;

    public SpannableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(android.view.Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Places the tab view at pos among the tabs, with the given margins in pixels; tag is handed
     * back to both listeners.
     */
    public void addItem(int pos, View view, int left, int top, int right, int bottom, Object tag) {
        final TabItem item = new TabItem(pos, view, tag);
        int index = 0;
        // Goes past every tab whose position is less than or equal to pos, so equal positions keep
        // their adding order. For example, tabs at 0 and 2 plus a new 1 give index 1.
        while (index < items.size() && items.get(index).pos <= pos) {
            index++;
        }
        items.add(index, item);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(left, top, right, bottom);
        // Using the same index keeps the container's children in step with items.
        container.addView(view, index, params);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection runs before the click listener, so that listener sees the views
                // already in their new selected state.
                setItemSelected(item.pos);
                if (tabItemClickListener != null) tabItemClickListener.onClick(item.pos, item.tag);
            }
        });
        // Reports the new tab's state at once, so a tab added at the already selected position
        // shows as selected.
        notifyItem(item);
    }

    /**
     * Marks the tab at pos selected and every other tab unselected, telling the select listener
     * of each tab's state.
     */
    public void setItemSelected(int pos) {
        selectedPos = pos;
        for (TabItem item : items) {
            notifyItem(item);
        }
        for (final TabItem item : items) {
            if (item.pos == pos) {
                // Posted so the scroll reads the laid-out left and width; a view added just now
                // can still report 0 for both.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Centres the tab: its left minus half the spare width. For example, left
                        // 500, tab 100 and strip 400 give 500 - 150 = 350. The result is clamped
                        // at 0 for tabs near the start.
                        smoothScrollTo(Math.max(0, item.view.getLeft() - (getWidth() - item.view.getWidth()) / 2), 0);
                    }
                });
            }
        }
    }

    private void notifyItem(TabItem item) {
        boolean isSelected = item.pos == selectedPos;
        item.view.setSelected(isSelected);
        if (tabItemSelectListener != null) {
            tabItemSelectListener.onSelect(item.view, isSelected, item.pos, item.tag);
        }
    }

    public void setTabItemSelectListener(OnTabItemSelectListener tabItemSelectListener) {
        this.tabItemSelectListener = tabItemSelectListener;
    }

    public void setTabItemClickListener(OnTabItemClickListener tabItemClickListener) {
        this.tabItemClickListener = tabItemClickListener;
    }

    private static class TabItem {
        final int pos;
        final View view;
        final Object tag;

        TabItem(int pos, View view, Object tag) {
            this.pos = pos;
            this.view = view;
            this.tag = tag;
        }
    }

    public interface OnTabItemSelectListener {
        void onSelect(View v, boolean isSelected, int position, Object tag);
    }

    public interface OnTabItemClickListener {
        void onClick(int position, Object tag);
    }
}
