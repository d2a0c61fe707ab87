/*
 * Grid adapter of background image paths that sizes each row from the screen width, loads each
 * image with Glide and tracks a single selection. A tap updates curSelected and lastSelected,
 * redraws the affected rows, posts a SelectPos event on the default EventBus and then calls the
 * supplied listener. updatePos clears the selection again. While MyUtils.isVip() is false, every
 * row except the first shows a VIP badge.
 */
package com.solverio.countdown.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.SelectPos;

import org.greenrobot.eventbus.EventBus;

public class ChooseBackgroundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Layout position of the checked row, or -1 when nothing is selected. lastSelected holds the
     * previous one so its check mark can be removed.
     */
    private int curSelected;
    private int lastSelected;
    private Context mContext;
    IItemOnClickedListener itemOnClickedListener;

    public ChooseBackgroundAdapter(Context context, IItemOnClickedListener itemOnClickedListener) {
        super(R.layout.item_choose_background);
        lastSelected = -1;
        curSelected = -1;
        this.mContext = context;
        this.itemOnClickedListener = itemOnClickedListener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = getItemView(R.layout.item_choose_background, parent);
        //条目高度为半屏宽的1.5倍
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        }
        // The division happens on ints before the scaling: a 1081-pixel-wide screen gives 1081 / 2
        // = 540, then 540 * 1.5 = 810 pixels.
        lp.height = (int) (ScreenUtils.getScreenWidth() / 2 * 1.5);
        view.requestLayout();
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, String itemData) {
        ImageView imageView = helper.getView(R.id.img_choose_background);
        final ImageView imageChoose = helper.getView(R.id.item_choose);
        ImageView imageVip = helper.getView(R.id.item_choose_vip);

        Glide.with(helper.itemView).load(itemData)
                .error(mContext.getResources().getDrawable(R.color.color_FBE06D))
                .centerCrop()
                .into(imageView);
        // The click handler, the check mark and the VIP badge are set only when a listener was
        // supplied. Without one, both icons keep the layout's default visibility.
        if (null != itemOnClickedListener) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //第一次取消上一个条目的选择标志
                    lastSelected = curSelected;
                    curSelected = helper.getLayoutPosition();
                    // On the first tap lastSelected is -1, so only the new row is redrawn. After
                    // that, both the old and the new row rebind so the mark moves.
                    if (lastSelected != -1)
                        notifyItemChanged(lastSelected);
                    notifyItemChanged(curSelected);
                    EventBus.getDefault().post(new SelectPos(lastSelected, curSelected));
                    if (null != itemOnClickedListener) {
                        itemOnClickedListener.onClick(itemData, helper.getLayoutPosition());
                    }
                }
            });

            if (curSelected == helper.getLayoutPosition()) {
                imageChoose.setVisibility(View.VISIBLE);
            } else {
                imageChoose.setVisibility(View.GONE);
            }
            if (isVipFunction(helper.getLayoutPosition())) {
                imageVip.setVisibility(View.VISIBLE);
            } else {
                imageVip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Position 0 is always free and every other position counts as VIP-only. For example, position
     * 3 returns true only while MyUtils.isVip() is false.
     */
    private boolean isVipFunction(int position) {
        boolean isVipFunction = true;
        switch (position) {
            case 0:
                isVipFunction = false;
                break;
        }
        return !MyUtils.isVip() && isVipFunction;
    }

    /**
     * Clears both selections whatever the event holds and rebinds every row, which hides all check
     * marks.
     */
    public void updatePos(SelectPos selectPos){
        lastSelected=-1;
        curSelected=-1;
        notifyDataSetChanged();
    }

    public interface IItemOnClickedListener {
        void onClick(String path, int layoutPos);
    }
}
