/*
 * Binds menu entries to item_menu_function rows: Glide loads the menuIcon URL or path with center
 * cropping, and menuName goes into the text view. Both values are read straight from the bean's
 * public fields.
 */
package com.solverio.countdown.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.MenuCellsItemInfo;

public class MenuFunctionAdapter extends BaseQuickAdapter<MenuCellsItemInfo, BaseViewHolder> {

    public MenuFunctionAdapter() {
        super(R.layout.item_menu_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuCellsItemInfo itemData) {
        ImageView img_menu_icon = helper.getView(R.id.img_menu_icon);
        Glide.with(helper.itemView).load(itemData.menuIcon).centerCrop().into(img_menu_icon);
        helper.setText(R.id.tv_menu_name, itemData.menuName);
    }
}
