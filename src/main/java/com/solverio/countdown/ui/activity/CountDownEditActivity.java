/*
 * Lets the user create a new countdown entry or edit a stored one, keeping every choice in fields
 * until confirm copies them into a TimeBean. When a TimeBean extra arrives, initData re-reads that
 * record by id and fills the views; otherwise the constructor defaults stay. Each row click opens
 * a dialog or date picker whose callback updates one field and its label. Changing the type or
 * flipping cycle clears the chosen date. The background comes back as a BackgroundBean event
 * tagged 24, and confirm validates, saves or updates, posts DataOperatMessage(25) and finishes.
 */
package com.solverio.countdown.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.common.tang.VipDialog;
import com.common.tang.activity.MyBaseAppActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.config.MyConstant;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.BackgroundBean;
import com.solverio.countdown.bean.TimeBean;
import com.solverio.countdown.bean.TimeType;
import com.solverio.countdown.dialog.CountdownCycleDialog;
import com.solverio.countdown.dialog.CountdownTopDialog;
import com.solverio.countdown.dialog.CountdownTypeDialog;
import com.solverio.countdown.utils.PickerViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建/编辑计时
 */
public class CountDownEditActivity extends MyBaseAppActivity {
    /**
     * Starts as MyConstant.background, then is replaced by the loaded record's background or by a
     * BackgroundBean event.
     */
    private String backgroundUrl;
    private TimeType timeType;//类型
    private boolean isCycle;//是否循环
    private boolean isTop;//是否置顶
    /**
     * calendarType, year, month and day stay 0 for a new entry until the picker's lunar callback
     * sets them; they also seed the picker's initial date.
     */
    private int calendarType;
    private int year;
    private int month;
    private int day;
    /**
     * Serves as both the date label and the "date chosen" flag that confirm checks; empty means
     * the user must pick again.
     */
    private String dateStr;
    private String inputContact;
    /**
     * Null for a new entry until saveOrUpdate creates one; otherwise the stored record being
     * edited.
     */
    private TimeBean timeBean;
    @BindView(R.id.img_timing)
    ImageView timingImg;
    @BindView(R.id.tv_type)
    TextView typeTv;
    @BindView(R.id.tv_is_cycle)
    TextView isCycleTv;
    @BindView(R.id.tv_is_top)
    TextView isTopTv;
    @BindView(R.id.tv_tv_choose_time)
    TextView chooseTimeTv;
    @BindView(R.id.et_input_contact)
    EditText inputContactEt;

    /**
     * Defaults for a new entry: birthday type, cycle on, pinned to top, default background.
     */
    public CountDownEditActivity() {
        this.timeType = TimeType.BIRTHDAY;
        this.isCycle = true;
        this.isTop = true;
        backgroundUrl = MyConstant.background;
    }
    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_count_back_edit;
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
                // Replaces the serialized copy with the stored row of the same id, so the form
                // shows what is actually saved.
                timeBean = TimeBean.getTimeBeansById(timeBean.getId());
            }
        }
        if (timeBean != null) {
            isCycle = timeBean.isCycle();
            isTop = timeBean.isTop();
            backgroundUrl = timeBean.getBackground();
            timeType = TimeBean.getStrToBean(timeBean.getType());
            inputContact = timeBean.getContent();
            isCycleTv.setText(isCycle ? "是" : "否");
            isTopTv.setText(isTop ? "是" : "否");
            inputContactEt.setText(inputContact);
            year = timeBean.getYear();
            month = timeBean.getMonth();
            day = timeBean.getDay();
            calendarType = timeBean.getCalendarType();
            // The label is derived from the same five values saved with the record, so it matches
            // what the detail screen shows.
            dateStr = TimeBean.getDateStr(year, month, day, calendarType, isCycle);
            chooseTimeTv.setText(dateStr);
            typeTv.setText(timeType.getName());
        }
        // Runs in both branches, so a new entry shows the default background.
        setTimingBackground();
    }
    @OnClick({R.id.rl_choose_background, R.id.rl_type, R.id.rl_is_cycle, R.id.rl_choose_time, R.id.rl_is_top, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                CountdownTypeDialog.newInstance(timeType).setItemOnClicked(type -> {
                    if (type == null) {
                        return;
                    }
                    timeType = type;
                    typeTv.setText(timeType.getName());
                    // The new type may force cycle on or off; the old date was picked under the
                    // previous settings, so it is cleared and confirm will refuse until a new date
                    // is chosen.
                    setIsCycle(type);
                    dateStr = "";
                    chooseTimeTv.setText("");
                }).setOutCancel(true).show(getSupportFragmentManager());
                break;
            case R.id.rl_is_cycle:
                CountdownCycleDialog.newInstance("选择循环提醒", timeType, isCycle).setItemOnClicked(cycle -> {
                    // Only a real change clears the date; picking the current value again keeps
                    // it.
                    if (isCycle != cycle) {
                        dateStr = "";
                        chooseTimeTv.setText("");
                    }
                    isCycle = cycle;
                    isCycleTv.setText(isCycle ? "是" : "否");
                }).setOutCancel(true).show(getSupportFragmentManager());
                break;
            case R.id.rl_is_top:
                CountdownTopDialog.newInstance("是否置顶操作", isTop).setItemOnClicked(top -> {
                    isTop = top;
                    isTopTv.setText(isTop ? "是" : "否");
                }).setOutCancel(true).show(getSupportFragmentManager());
                break;
            case R.id.rl_choose_time:
                // The picker starts at the current year/month/day and is given the cycle flag and
                // type; only the lunar callback stores a result.
                PickerViewUtils.showDatePicker1(this, isCycle, timeType, year, month, day, new PickerViewUtils.OnTimePickerClickListener() {
                    @Override
                    public void onTimeSureClick(String startDate, int calendar) {

                    }

                    @Override
                    public void onTimeSureLunarClick(int[] dateArr, int calendarType) {
                        CountDownEditActivity.this.calendarType = calendarType;
                        year = dateArr[0];
                        month = dateArr[1];
                        day = dateArr[2];
                        dateStr = TimeBean.getDateStr(dateArr[0], dateArr[1], dateArr[2], calendarType, isCycle);
                        chooseTimeTv.setText(dateStr);
                        // Removes the error that confirm sets when no date was chosen.
                        chooseTimeTv.setError(null);
                    }
                });
                break;
            case R.id.rl_choose_background:
                Bundle bundle = new Bundle();
                // 24 tags this request so updateUI ignores background events meant for other
                // screens.
                bundle.putInt("backgroundType", 24);
                MyUtils.startActivity(mContext, ChooseBackgroundActivity.class, bundle);
                break;
            case R.id.bt_confirm:
                // Checks run in order background, date, name; the first failure shows its message
                // and stops without saving.
                if (ObjectUtils.isEmpty(backgroundUrl)) {
                    ToastUtils.showShort("请选择背景图");
                    return;
                }
                if (ObjectUtils.isEmpty(dateStr)) {
                    chooseTimeTv.setError("请选择时间");
                    return;
                }
                // The name is read from the field only at confirm time.
                inputContact = inputContactEt.getText().toString();
                if (ObjectUtils.isEmpty(inputContact)) {
                    inputContactEt.requestFocus();
                    inputContactEt.setError("请输入计时名称");
                    return;
                }
                saveOrUpdate(inputContact);

                break;
        }
    }

    /**
     * Copies all form fields into timeBean, creating a fresh bean for a new entry, then saves once
     * any pinning step has finished.
     */
    private void saveOrUpdate(String contact) {
        if (timeBean == null) {
            timeBean = new TimeBean();
        }
        timeBean.setType(timeType.toString());
        timeBean.setBackground(backgroundUrl);
        if (isCycle) {
            timeBean.setCycle(true);
        } else {
            // For false, the column is marked for reset with setToDefault, because LitePal skips
            // default-valued fields on update, so setCycle(false) alone would leave an old true
            // stored.
            timeBean.setToDefault("cycle");
        }
        timeBean.setDate(dateStr);
        timeBean.setContent(contact);
        timeBean.setCalendarType(calendarType);
        if (isTop) {
            timeBean.setTop(true);
        } else {
            timeBean.setToDefault("top");
        }
        timeBean.setYear(year);
        timeBean.setMonth(month);
        timeBean.setDay(day);
        // When pinning, the write waits for TimeBean.updateTop's callback, so it happens only
        // after that call completes.
        if (isTop) {
            TimeBean.updateTop(result -> {
                saveOrUpdateData();
            });
        } else {
            saveOrUpdateData();
        }
    }

    private void saveOrUpdateData() {
        // New entries are capped for non-VIP users: with 2 stored and no extras, adding a third
        // shows the VIP dialog and returns without saving. Editing (extras present) skips this
        // check.
        if (TimeBean.getTimeBeanLength() >= 2 && !MyUtils.isVip() && getIntent().getExtras() == null) {
            VipDialog.newInstance(R.mipmap.tk_img_vip, "立即加入VIP ，\n即可无限数量添加计时哦～")
                    .setConfirm("立即加入", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyUtils.startActivity(mContext, VipUpdateActivity2.class);
                        }
                    }).show(getSupportFragmentManager());
            return;
        }
        // Extras present means the screen was opened for an existing record, so it updates by id;
        // otherwise it inserts.
        if (getIntent().getExtras() != null) {
            timeBean.update(timeBean.getId());
        } else {
            timeBean.save();
        }
        // Code 25 is the same signal the detail screen posts after deleting, for listeners that
        // refresh their data.
        EventBus.getDefault().post(new DataOperatMessage(25));
        finish();
    }

    /**
     * 按类型的循环设置更新是否循环：0：否；1：是；2：否
     */
    private void setIsCycle(TimeType timeType) {
        if (timeType.getCycle() == 2) {
            isCycle = false;
        } else if (timeType.getCycle() == 1) {
            isCycle = true;
        } else if (timeType.getCycle() == 0) {
            isCycle = false;
        }
        isCycleTv.setText(isCycle ? "是" : "否");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(BackgroundBean bean) {
        // Only events tagged 24, the value sent when opening ChooseBackgroundActivity, change this
        // screen's background.
        if (bean.getBackgroundType() == 24) {
            backgroundUrl = bean.getBackgroundUrl();
            setTimingBackground();
        }
    }

    private void setTimingBackground() {
        // The light purple color is shown while loading and when the URL fails or is empty, and
        // the image is center-cropped to fill the view.
        Glide.with(mContext).load(backgroundUrl).placeholder(R.color.color_light_purple).error(R.color.color_light_purple).centerCrop().into(timingImg);
    }
}
