/*
 * Binds menu entries to item_menu_test rows: Glide loads menuIcon center-cropped into the icon
 * view and menuName fills the text view. Both values are read directly from the bean's public
 * fields.
 */
package com.solverio.countdown.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.MenuCellsItemInfo;

public class MenuTestAdapter extends BaseQuickAdapter<MenuCellsItemInfo, BaseViewHolder> {

    public MenuTestAdapter() {
        super(R.layout.item_menu_test);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuCellsItemInfo itemData) {
        ImageView img_menu_icon = helper.getView(R.id.img_menu_icon);
        Glide.with(helper.itemView).load(itemData.menuIcon).centerCrop().into(img_menu_icon);
        helper.setText(R.id.tv_menu_name, itemData.menuName);
    }
}
