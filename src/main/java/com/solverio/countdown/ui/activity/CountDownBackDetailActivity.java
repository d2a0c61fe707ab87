/*
 * Shows one saved countdown, passed in as the serializable extra timeBean. The screen displays its
 * background cropped to fill, its date text, the day count from BaseCalendar.getBirthday followed
 * by 天, and 距离 before its content. The edit button forwards the same bean to CountDownEditActivity
 * and closes this screen. The delete button asks for confirmation, removes the row by id through
 * LitePal, posts DataOperatMessage(25) on EventBus and closes.
 */
package com.solverio.countdown.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.common.tang.activity.MyBaseAppActivity;
import com.common.tang.dialog.MyDialog;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.TimeBean;
import com.solverio.countdown.utils.BaseCalendar;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class CountDownBackDetailActivity extends MyBaseAppActivity {

    @BindView(R.id.img_root)
    ImageView rootBg;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_days)
    TextView dayTv;
    @BindView(R.id.tv_content)
    TextView contentTv;

    /**
     * Null when the intent has no extras or no timeBean. Both buttons use it exactly as it was
     * loaded.
     */
    private TimeBean timeBean;

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("", true);
    }

    @Override
    public void initData() {
        super.initData();

        // Without extras or a bean, the views stay as they were inflated.
        if (getIntent().getExtras() != null) {
            timeBean = (TimeBean) getIntent().getExtras().getSerializable("timeBean");
            if (timeBean != null) {
                int year = timeBean.getYear();
                int month = timeBean.getMonth();
                int day = timeBean.getDay();
                boolean cycle = timeBean.isCycle();
                int calendarType = timeBean.getCalendarType();
                Glide.with(this).load(timeBean.getBackground()).centerCrop().into(rootBg);
                // If getBirthday returns 12 for this date, the text reads 12天.
                dayTv.setText(BaseCalendar.getBirthday(calendarType, year, month, day, cycle) + "天");
                contentTv.setText("距离" + timeBean.getContent());
                dateTv.setText(TimeBean.getDateStr(year, month, day, calendarType, cycle));
            }
        }
    }

    @OnClick({R.id.img_edit, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_edit:
                // finish follows the start, so leaving the editor does not come back to this
                // screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("timeBean", timeBean);
                MyUtils.startActivity(mContext, CountDownEditActivity.class, bundle);
                finish();
                break;
            case R.id.img_delete:
                // The cancel button has no listener, so it only closes the dialog.
                MyDialog.newInstance(R.mipmap.image_shanchu, "确认删除当前计时任务？\n删除后不可恢复！")
                        .setOutCancel(true)
                        .setGravity(Gravity.CENTER)
                        .setCancel("暂不删除", null)
                        .setConfirm("确认", new OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row is deleted first. The toast and the
                                // DataOperatMessage(25) post follow, and then the screen closes.
                                LitePal.delete(TimeBean.class, timeBean.getId());
                                ToastUtils.showShort("删除成功");
                                EventBus.getDefault().post(new DataOperatMessage(25));
                                finish();
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
        }
    }


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_count_back_down_detail;
    }
}
