package com.common.tang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.IPayClickedListener;
import com.solverio.countdown.R;

//购买会员界面价格选择adapter
public class VipPayAdapter2 extends RecyclerView.Adapter<VipPayAdapter2.ViewHolder> {
    private Context context;
    /**
     * Selected row index. It starts at 0, so the first item shows gold before any click.
     * lastSelectedPosition starts equal to it, so the first click also redraws item 0.
     */
    private int selectedPosition = 0;
    private int lastSelectedPosition = 0;

    private IPayClickedListener payClickedListener;

    public VipPayAdapter2(Context context, IPayClickedListener payClickedListener) {
        this.context = context;
        this.payClickedListener = payClickedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vip_pay4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsInfoCliVo goodsInfoCliVo = GlobalInfo.goodsInfoCliVos.get(position);
        holder.subTitleTextView.setText(goodsInfoCliVo.getSubTitle());
        holder.priceTextView.setText(""+ goodsInfoCliVo.getDisPrice());
        holder.oldPriceTextView.setText("原价¥"+ goodsInfoCliVo.getOrgPrice());

        // selectedPosition is only ever set to a bind position, so it is never negative here. Only the
        // row equal to it gets the gold edging, and every other row gets white. Strike-through is
        // applied in both branches because holders are recycled.
        if (selectedPosition >= 0 && position != selectedPosition) {
            holder.oldPriceTextView.getPaint().setFlags(holder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mainLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_edging_10_white));
        } else {
            holder.oldPriceTextView.getPaint().setFlags(holder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mainLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_edging_10_gold));
        }

        //点击后更新选中位置并刷新新旧两项
        holder.mainLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned before notifying so the rebinds read the new selection. Example:
                // clicking row 2 while row 0 is selected redraws rows 2 and 0, then
                // lastSelectedPosition becomes 2. Clicking the same row twice just notifies it twice.
                selectedPosition = position;
                payClickedListener.onClicked(goodsInfoCliVo);
                notifyItemChanged(position);
                if (lastSelectedPosition >= 0) {
                    notifyItemChanged(lastSelectedPosition);
                }
                lastSelectedPosition = position;

            }
        });
    }

    @Override
    public int getItemCount() {
        return GlobalInfo.goodsInfoCliVos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView oldPriceTextView;//原价
        TextView priceTextView;//售价
        TextView subTitleTextView;//副标题
        LinearLayout mainLinearLayout;
        ImageView adImageView;
        TextView reductionTv;

        private ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            oldPriceTextView = itemView.findViewById(R.id.textView_old_price);
            priceTextView = itemView.findViewById(R.id.textView_price);
            subTitleTextView = itemView.findViewById(R.id.textView_sub_title);
            mainLinearLayout = itemView.findViewById(R.id.ll_price_pay);
            reductionTv = itemView.findViewById(R.id.iv_ad_reduction);
            adImageView = itemView.findViewById(R.id.iv_ad);
        }
    }
}
