/*
 * Shows the global goods list as selectable price rows, and at most one row at a time is marked
 * selected. The selection index is set either by tapping a row or through setSelectedPosition.
 * Both paths call notifyDataSetChanged, so every visible row rebinds and compares its own position
 * with the index. A row is selected through rlPrice.setSelected. Rows whose recommend flag is 1
 * also show a tag image.
 */
package com.common.tang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.IPayClickedListener;
import com.solverio.countdown.R;

//购买会员界面价格选择adapter
public class VipPayAdapter3 extends RecyclerView.Adapter<VipPayAdapter3.ViewHolder> {

    /**
     * This is package-private and starts at 0, so the first row is selected until something
     * changes it.
     */
    int selectedPosition;
    private Context context;
    /**
     * There is no bounds check. A value such as -1 matches no position, so every row rebinds as
     * unselected.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        //动态刷新
        notifyDataSetChanged();
    }
    private IPayClickedListener payClickedListener;

    public VipPayAdapter3(Context context,IPayClickedListener payClickedListener) {
        this.context = context;
        this.payClickedListener = payClickedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vip_pay3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position must lie within the list size returned by getItemCount.
        GoodsInfoCliVo goodsInfoCliVo = GlobalInfo.goodsInfoCliVos.get(position);
        holder.priceTextView.setText("¥"+goodsInfoCliVo.getDisPrice());
        holder.oldPriceTextView.setText("¥"+goodsInfoCliVo.getOrgPrice());
        holder.subTitleTextView.setText(goodsInfoCliVo.getSubTitle());

        //是否为推荐类型
        if(goodsInfoCliVo.getRecommend() == 1){

            // Any recommend value other than 1 hides the tag with INVISIBLE rather than GONE, so
            // the row keeps the tag's space and its layout does not shift.
            holder.imgVipTag.setVisibility(View.VISIBLE);
        }else {
            holder.imgVipTag.setVisibility(View.INVISIBLE);
        }

        //监听点击事件
        holder.rlPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //记录选中位置
                selectedPosition = position;
                //动态更新ui
                notifyDataSetChanged();
                // The listener receives the goods object captured at this bind, not one looked up
                // again after the refresh.
                payClickedListener.onClicked(goodsInfoCliVo);
            }
        });

        if (selectedPosition != position){
            holder.rlPrice.setSelected(false);
        }

        // Both branches set the state explicitly because a recycled holder keeps the selected
        // state from its previous row.
        if(selectedPosition == position){
            holder.rlPrice.setSelected(true);
        }else {

            holder.rlPrice.setSelected(false);
        }


    }

    @Override
    public int getItemCount() {
        return GlobalInfo.goodsInfoCliVos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView oldPriceTextView;
        TextView priceTextView;
        TextView subTitleTextView;
        ImageView imgVipTag;
        RelativeLayout rlPrice;
        private ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            oldPriceTextView = itemView.findViewById(R.id.textView_old_price);
            // This replaces the paint's flags with strike-through alone. It runs once per holder
            // because the view is reused.
            oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            imgVipTag = itemView.findViewById(R.id.img_vip_tag);
            rlPrice = itemView.findViewById(R.id.rl_price);
            priceTextView = itemView.findViewById(R.id.textView_price);
            subTitleTextView = itemView.findViewById(R.id.textView_sub_title);
        }
    }
}
