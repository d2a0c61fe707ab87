/*
 * Lists countdown types as radio buttons, each with its type's name and a leading icon. The row
 * whose adapter position equals selectPosition is checked.
 */
package com.solverio.countdown.adapter;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.tang.MyApplication;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.TimeType;

public class CountDownTypeAdapter extends BaseQuickAdapter<TimeType, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is checked until selectPosition is called.
     */
    private int selectPosition;

    public CountDownTypeAdapter() {
        super(R.layout.item_count_down_type);
    }

    /**
     * Rebinds every row, not just the old and new ones, so convert re-evaluates each radio's
     * checked state.
     */
    public void selectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeType itemData) {
        RadioButton radioButton = helper.getView(R.id.rb_count_down_type);
        radioButton.setChecked(helper.getAdapterPosition() == selectPosition);
        setDrawableStart(radioButton, itemData);
        radioButton.setText(itemData.getName());
    }

    /**
     * Loads the type's drawable through the application-wide context and places it on the left,
     * using its minimum width and height as bounds.
     */
    private void setDrawableStart(RadioButton radioButton, TimeType type) {
        Drawable drawable = MyApplication.mContext.getResources().getDrawable(type.getDrawableRes());
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(drawable, null, null, null);
    }

}
