/*
 * Multi-type list adapter for countdown entries, where each TimeBean's itemType picks the view
 * type: 1 selects the front layout and 2 the back layout. Both layouts show the day count from
 * BaseCalendar.getBirthday and the formatted date from TimeBean.getDateStr. They differ only in
 * how the content text is framed, and both load the entry's background image.
 */
package com.solverio.countdown.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.TimeBean;
import com.solverio.countdown.utils.BaseCalendar;

public class TimeAdapter extends BaseMultiItemQuickAdapter<TimeBean, BaseViewHolder> {

    public TimeAdapter() {
        // Passing null starts the adapter with an empty list. Items arrive later through the base
        // adapter's data setters.
        super(null);
        addItemType(1, R.layout.item_timing_front);
        addItemType(2, R.layout.item_timing_back);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean itemData) {

        int year = itemData.getYear();
        int month = itemData.getMonth();
        int day = itemData.getDay();
        int calendarType = itemData.getCalendarType();
        boolean isCycle = itemData.isCycle();
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_content, itemData.getContent() + "已经");
                helper.setText(R.id.tv_days, BaseCalendar.getBirthday(calendarType, year, month, day, isCycle) + "天");
                helper.setText(R.id.tv_date, TimeBean.getDateStr(year, month, day, calendarType, isCycle));
                break;
            case 2:
                helper.setText(R.id.tv_content, "距离" + itemData.getContent());
                helper.setText(R.id.tv_days, BaseCalendar.getBirthday(calendarType, year, month, day, isCycle) + "天");
                helper.setText(R.id.tv_date, TimeBean.getDateStr(year, month, day, calendarType, isCycle));

                break;
        }
        // Runs for every view type, so both layouts must contain img_timing. An itemType other
        // than 1 or 2 gets only the image bound.
        ImageView view = helper.getView(R.id.img_timing);
        Glide.with(helper.itemView).load(itemData.getBackground())
                .centerCrop()
                .into(view);
    }


}
