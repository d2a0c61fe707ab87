/*
 * Shows one countdown entry from a serialized TimeBean extra: background image, formatted date, a
 * day count from BaseCalendar.getBirthday and the content text. Edit passes the same bean to
 * CountDownEditActivity and closes this screen. Delete asks for confirmation, removes the row by
 * id, posts DataOperatMessage(25) and closes.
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

public class CountDownFrontDetailActivity extends MyBaseAppActivity {
    /**
     * Stays null without an extra, leaving every view empty; unlike the edit screen, the
     * serialized copy is shown without re-reading it from storage.
     */
    private TimeBean timeBean;

    @BindView(R.id.img_root)
    ImageView rootBg;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_days)
    TextView dayTv;
    @BindView(R.id.tv_content)
    TextView contentTv;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_count_down_front_detail;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("", true);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            timeBean = (TimeBean) getIntent().getExtras().getSerializable("timeBean");
            if (timeBean != null) {
                int year = timeBean.getYear();
                int month = timeBean.getMonth();
                int day = timeBean.getDay();
                boolean cycle = timeBean.isCycle();
                int calendarType = timeBean.getCalendarType();
                Glide.with(this).load(timeBean.getBackground()).centerCrop().into(rootBg);
                // The count depends on calendar type, date and cycle flag, and is shown with a day
                // suffix.
                int result = BaseCalendar.getBirthday(calendarType, year, month, day, cycle);
                dayTv.setText(result + "天");
                contentTv.setText(timeBean.getContent() + "已经");
                dateTv.setText(TimeBean.getDateStr(year, month, day, calendarType, cycle));
            }
        }
    }

    @OnClick({R.id.img_edit, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_edit:
                Bundle bundle = new Bundle();
                // The edit screen re-reads the stored row by this bean's id, so the copy passed
                // here does not need to be current.
                bundle.putSerializable("timeBean", timeBean);
                MyUtils.startActivity(mContext, CountDownEditActivity.class, bundle);
                // Closing here means this screen, which never reloads its data, is not shown again
                // with outdated values after an edit.
                finish();
                break;
            case R.id.img_delete:
                MyDialog.newInstance(R.mipmap.image_shanchu, "确认删除当前计时任务？\n删除后不可恢复！")
                                        .setOutCancel(true).setGravity(Gravity.CENTER)
                                        .setCancel("暂不删除", null).setConfirm("确认", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes by id directly, and the deletion cannot be undone, as the dialog
                        // warns.
                        LitePal.delete(TimeBean.class, timeBean.getId());
                        ToastUtils.showShort("删除成功");
                        // Sends the same code 25 the edit screen posts after saving, so listeners
                        // refresh their data.
                        EventBus.getDefault().post(new DataOperatMessage(25));
                        finish();
                    }
                }).show(getSupportFragmentManager());
                break;
        }
    }
}
