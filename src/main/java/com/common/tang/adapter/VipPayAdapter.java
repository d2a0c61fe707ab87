/*
 * Binds each entry of the shared GlobalInfo.goodsInfoCliVos list to a row showing the discounted
 * price, the struck-through original price, the subtitle and a pay button. Tapping the button
 * hands that row's goods object to the listener supplied at construction. getItemCount and
 * onBindViewHolder both read the global list at call time, so the row count and the content always
 * come from its current state.
 */
package com.common.tang.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.IPayClickedListener;
import com.solverio.countdown.R;

/**
 * function:用来展示vip支付页面
 */
public class VipPayAdapter extends RecyclerView.Adapter<VipPayAdapter.ViewHolder> {

    /**
     * Receives the goods object of whichever row's pay button was tapped.
     */
    private IPayClickedListener payClickedListener;

    public VipPayAdapter(IPayClickedListener payClickedListener) {
        this.payClickedListener = payClickedListener;
    }

    @Override
    public VipPayAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_vip_pay, viewGroup, false);
        return new VipPayAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipPayAdapter.ViewHolder viewHolder, int position) {
        // The adapter position indexes the global list directly, so it must stay below the size
        // that getItemCount reported.
        GoodsInfoCliVo goodsInfoCliVo = GlobalInfo.goodsInfoCliVos.get(position);
        // The price is appended to the currency sign, so a discounted price of 30 displays as
        // "¥30".
        viewHolder.priceTextView.setText("¥"+goodsInfoCliVo.getDisPrice());
        viewHolder.oldPriceTextView.setText("原价：¥"+goodsInfoCliVo.getOrgPrice());
        viewHolder.subTitleTextView.setText(goodsInfoCliVo.getSubTitle());
        // The listener is replaced on every bind and captures this bind's goods object, so a
        // recycled holder reports the item it currently shows.
        viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payClickedListener.onClicked(goodsInfoCliVo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so onBindViewHolder is never called.
        return GlobalInfo.goodsInfoCliVos.size();
    }

    /**
     * Views are looked up once per holder and reused for each item bound to it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView oldPriceTextView;//原价
        private TextView priceTextView;//售价
        private TextView subTitleTextView;//副标题
        private Button payButton;//支付按钮

        private ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            oldPriceTextView = itemView.findViewById(R.id.textView_old_price);
            // Set once per holder because the view is reused across recycling. The strike-through
            // is added to the paint's other flags, such as anti-aliasing.
            oldPriceTextView.getPaint().setFlags(oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceTextView = itemView.findViewById(R.id.textView_price);
            subTitleTextView = itemView.findViewById(R.id.textView_sub_title);
            payButton = itemView.findViewById(R.id.btn_buy);
        }
    }
}
