/*
 * Shows a dialog that lets the user pick a TimeType from a two-column grid and confirm it.
 * newInstance stores the current type in the fragment arguments, and onCreate restores it.
 * convertView wires the confirm button and fills the grid from TimeType.getTimeTypes(),
 * highlighting the entry whose name matches the current type and showing that entry's prompt.
 * Tapping an item moves the highlight and replaces both the timeType field and the prompt, and
 * confirm passes the field to the listener before dismissing.
 */
package com.solverio.countdown.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.dialog.ViewHolder;
import com.tang.project.listener.OnDialogClickListener;
import com.solverio.countdown.R;
import com.solverio.countdown.adapter.CountDownTypeAdapter;
import com.solverio.countdown.bean.TimeType;

import java.util.List;

public class CountdownTypeDialog extends BaseNiceDialog {

    /**
     * Starts as the passed type and is replaced on each tap. Confirm sends whatever it holds when
     * tapped.
     */
    private TimeType timeType;
    private OnCountDownTypeDialogClickListener itemOnClickedListener;
    /**
     * Kept in a field so the item click listener can call selectPosition. The listener's own
     * adapter parameter shadows it, hence the qualified CountdownTypeDialog.this access.
     */
    private CountDownTypeAdapter adapter;


    public static CountdownTypeDialog newInstance(TimeType timeType) {
        CountdownTypeDialog countdownTypeDialog = new CountdownTypeDialog();
        countdownTypeDialog.setGravity(Gravity.CENTER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("timeType", timeType);
        countdownTypeDialog.setArguments(bundle);
        return countdownTypeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    private void getArgumentsFromBundle() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        timeType = (TimeType) bundle.getSerializable("timeType");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

        viewHolder = holder;
        final TextView promptTv = viewHolder.getView(R.id.count_down_prompt);
        initialSureButton(dialog);
        initRecyclerView(promptTv);
    }

    private void initRecyclerView(final TextView promptTv) {
        adapter = new CountDownTypeAdapter();
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The click listener uses this list to turn a position into a type. Positions line up with
        // it because the adapter was filled from it.
        final List<TimeType> timeTypes = TimeType.getTimeTypes();
        adapter.replaceData(timeTypes);
        // Besides returning the index, getSelectPos sets the prompt text for a matching entry.
        int selectPos = getSelectPos(timeTypes, promptTv);
        adapter.selectPosition(selectPos);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CountdownTypeDialog.this.adapter.selectPosition(position);
                timeType = timeTypes.get(position);
                promptTv.setText(timeType.getPrompt());
            }
        });
    }

    /**
     * Matches by name rather than by object. For example, a type whose name equals the third
     * entry's returns 2 and shows that entry's prompt. With a null timeType or no match it returns
     * 0 and leaves the prompt alone. In that case entry 0 is highlighted but timeType stays as it
     * was until a tap.
     */
    private int getSelectPos(List<TimeType> list, TextView promptTv) {
        int selectPos = 0;
        if (timeType == null) {
            return selectPos;
        }
        for (int i = 0; i < list.size(); i++) {
            if (timeType.getName().equals(list.get(i).getName())) {
                selectPos = i;
                promptTv.setText(list.get(i).getPrompt());
                break;
            }
        }
        return selectPos;
    }

    private void initialSureButton(final BaseNiceDialog dialog) {
        Button btnMySure = viewHolder.getView(R.id.btn_my_sure);
        btnMySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When timeType is null nothing is reported, yet the dialog still closes.
                if (itemOnClickedListener != null && timeType != null) {
                    itemOnClickedListener.onClick(timeType);
                }
                dialog.dismiss();
            }
        });
    }

    public BaseNiceDialog setItemOnClicked(OnCountDownTypeDialogClickListener itemOnClickedListener) {
        this.itemOnClickedListener = itemOnClickedListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        // A separate layout that holds the recycler_view grid.
        return R.layout.dialog_count_down_type;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setImgCancel(OnDialogClickListener onDialogClickListener) {
        return this;
    }

    /**
     * Receives the type that was selected when confirm was tapped.
     */
    public interface OnCountDownTypeDialogClickListener {
        void onClick(TimeType timeType);
    }
}
