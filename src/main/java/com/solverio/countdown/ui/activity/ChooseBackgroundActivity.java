/*
 * Lets the user pick a countdown background, either from tabbed pages of preset backgrounds or
 * from a single photo, and returns the choice by posting a BackgroundBean on EventBus before
 * finishing. One ChooseBackgroundFragment per entry of MyConstant.timeBackgrounds fills a
 * ViewPager, and a SpannableTabLayout mirrors it: tab clicks move the pager, and page changes
 * reselect the tab. The current preset choice arrives through updateUI and is held in
 * backgroundBean until the title-bar button confirms it. A non-VIP user who picks a VIP preset or
 * taps the photo button gets a dialog. It offers membership and, while free unlocks remain, a
 * reward video that lets the action go ahead.
 */
package com.solverio.countdown.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.VipDialog;
import com.common.tang.activity.MyBaseAppActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.config.MyConstant;
import com.rx.img.RxImagePicker;
import com.tang.project.helper.TTADHelper;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.BackgroundBean;
import com.solverio.countdown.bean.TimeBackground;
import com.solverio.countdown.custom.SpannableTabLayout;
import com.solverio.countdown.ui.fragment.ChooseBackgroundFragment;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseBackgroundActivity extends MyBaseAppActivity {

    /**
     * Index of the page on screen. It starts at -1 so that the first switchFragment(0) call is not
     * skipped as a repeat.
     */
    private int mCurrentFragmentIndex = -1;
    /**
     * Holds one fragment per preset group, in the same order as the tabs. The pager adapter serves
     * its pages straight from this list.
     */
    private List<ChooseBackgroundFragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.ctl_top)
    SpannableTabLayout topTabLayout;
    @BindView(R.id.vp_main)
    ViewPager mMainViewPager;
    MainFragmentStatePagerAdapter mMainFragmentStatePagerAdapter;
    @BindView(R.id.choose_background)
    ImageView chooseBackgroundImg;
    /**
     * Passed to every fragment and copied into every posted BackgroundBean. It stays 0 when the
     * intent carries no extras.
     */
    private int backgroundType;

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("选择背景", true, "完成");
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            backgroundType = getIntent().getExtras().getInt("backgroundType");
        }
        // The fragments and tabs are built before the handler exists. The handler is only used
        // after a reward video unlocks the photo picker, and it is created here on the main
        // thread, so its messages run there.
        initTab();
        mHandler = new MyHandler(this);
    }

    private void initTab() {
        // Fragments are created before the adapter is set, so getCount already sees every page
        // when the pager first asks.
        for (TimeBackground timeBackground : MyConstant.timeBackgrounds) {
            ChooseBackgroundFragment chooseBackgroundFragment = ChooseBackgroundFragment.newInstance(timeBackground, backgroundType);
            mFragmentList.add(chooseBackgroundFragment);
        }
        mMainFragmentStatePagerAdapter = new MainFragmentStatePagerAdapter(getSupportFragmentManager());
        mMainViewPager.setAdapter(mMainFragmentStatePagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so nearby fragments are
        // not rebuilt while swiping.
        mMainViewPager.setOffscreenPageLimit(4);
        // A selected tab gets darker 16sp text and a visible background image. An unselected tab
        // gets grey 14sp text, with the image hidden but still taking its space.
        topTabLayout.setTabItemSelectListener(new SpannableTabLayout.OnTabItemSelectListener() {
            @Override
            public void onSelect(View v, boolean isSelected, int position, Object tag) {
                if (v == null) return;
                TextView title = v.findViewById(R.id.tv_tab_title);
                ImageView imgBg = v.findViewById(R.id.img_tab_bg);
                if (isSelected) {
                    title.setTextColor(Color.parseColor("#333333"));
                    imgBg.setVisibility(View.VISIBLE);
                    title.setTextSize(16);
                } else {
                    title.setTextColor(Color.parseColor("#666666"));
                    imgBg.setVisibility(View.INVISIBLE);
                    title.setTextSize(14);
                }
            }
        });
        // The selection listener is set before addTabLayout runs, because addTabLayout ends by
        // selecting tab 0 through switchFragment.
        addTabLayout();
        topTabLayout.setTabItemClickListener(new SpannableTabLayout.OnTabItemClickListener() {
            @Override
            public void onClick(int position, Object tag) {
                switchFragment(position);
            }
        });
        // Swipes drive the tabs the other way. The selected page becomes the current index and its
        // tab is marked selected, so a later click on that same tab is ignored by switchFragment.
        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentFragmentIndex = position;
                topTabLayout.setItemSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adds one tab per preset group in list order, then shows the first page.
     */
    private void addTabLayout() {
        for (TimeBackground timeBackground : MyConstant.timeBackgrounds) {
            addTabView(timeBackground);
        }
        switchFragment(0);
    }

    private void addTabView(TimeBackground timeBackground) {
        // Inflated with no parent, so layout attributes on the XML root are dropped. The group
        // name becomes the label and is also passed to addItem as its last argument.
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_background_tab, null);
        TextView tvName = tabView.findViewById(R.id.tv_tab_title);
        tvName.setText(timeBackground.getName());
        topTabLayout.addItem(timeBackground.getPos(), tabView, 30, 0, 30, 0, timeBackground.getName());
    }

    /**
     * Negative ids and the current index are ignored; any other id moves the pager and the tab
     * together. Example: from -1, switchFragment(0) sets the index to 0 and scrolls to page 0, and
     * a second switchFragment(0) then does nothing.
     */
    private void switchFragment(int fragmentId) {
        if (fragmentId < 0) return;
        if (mCurrentFragmentIndex != fragmentId) {//如果 是同一个子tab不进行切换
            mCurrentFragmentIndex = fragmentId;
            mMainViewPager.setCurrentItem(fragmentId, true);
            topTabLayout.setItemSelected(fragmentId);
        }
    }

    /**
     * The last preset received with type 0. It is null until one arrives, and the confirm button
     * checks for that.
     */
    private BackgroundBean backgroundBean;

    /**
     * Runs on the main thread for each BackgroundBean delivered here. A bean of any other type
     * leaves the stored choice unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(BackgroundBean backgroundBean) {
        if (backgroundBean.getBackgroundType() == 0) {
            this.backgroundBean = backgroundBean;
        }
    }

    /**
     * True only when the user is not VIP and the chosen preset is VIP-only. It dereferences
     * backgroundBean, so the caller has already checked it for null.
     */
    private boolean isVipFunction() {
        return !MyUtils.isVip() && backgroundBean.isVip();
    }

    /**
     * The title-bar text confirms the preset choice, and the photo button starts the photo flow.
     */
    @OnClick({R.id.pub_title_menu_text, R.id.img_photo})
    public void otherOnClicked(View v) {
        switch (v.getId()) {
            case R.id.pub_title_menu_text:
                if (backgroundBean == null) {
                    ToastUtils.showShort("请选择背景图");
                    return;
                }
                if (isVipFunction()) {
                    showVipDialog(false);
                } else {
                    setNetBackground();
                }
                break;
            case R.id.img_photo:
                selectImageAndInsert();
                break;
        }
    }

    /**
     * Builds a new bean from the chosen URL and this screen's backgroundType, not the stored
     * bean's own type, then closes the screen.
     */
    private void setNetBackground() {
        EventBus.getDefault().post(new BackgroundBean(backgroundBean.getBackgroundUrl(), backgroundType));
        finish();
    }

    /**
     * isPhoto decides what a successful unlock continues with: the photo picker or posting the
     * preset. With no free unlocks left, only the join button is offered. Otherwise a second
     * button shows the count; with three left it reads 免费解锁（3次）.
     */
    private void showVipDialog(boolean isPhoto) {
        int videoNum = MyUtils.getVideoNum();
        if (videoNum <= 0) {
            VipDialog.newInstance(R.mipmap.tk_img_vip, "当前皮肤VIP专属皮肤哦～\n立即加入，解锁全部背景")
                    .setConfirm("立即加入", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyUtils.startActivity(ChooseBackgroundActivity.this, VipUpdateActivity2.class);
                        }
                    })
                    .show(getSupportFragmentManager());
        } else {
            VipDialog.newInstance(R.mipmap.tk_img_vip, "当前皮肤VIP专属皮肤哦～\n立即加入，解锁全部背景")
                    .setCancel("免费解锁（" + videoNum + "次）", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The unlock is granted in onSkip. One free unlock is spent, then the
                            // photo path goes through mHandler with what 1, while the preset path
                            // posts directly.
                            new TTADHelper(getSupportFragmentManager(), mContext).chooseWatchVideo(
                                    true, new TTAdRewardVideoHelper.TTAdVideoListener() {
                                        @Override
                                        public void onSkip() {
                                            MyUtils.reduceVideoNum();
                                            if (isPhoto) {
                                                Message message = new Message();
                                                message.what = 1;
                                                mHandler.sendMessage(message);
                                            } else {
                                                setNetBackground();
                                            }
                                        }

                                        @Override
                                        public void onNetworkError() {
                                            // A network error only shows a toast, and no free
                                            // unlock is spent.
                                            ToastUtils.showShort("您的网络出问题了，请检查！");
                                        }

                                        @Override
                                        public void onPlayComplete() {

                                        }
                                    });
                        }
                    }).setConfirm("立即加入", new OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    MyUtils.startActivity(ChooseBackgroundActivity.this, VipUpdateActivity2.class);
                }
            })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Photo backgrounds are gated by VIP status alone, whatever preset is selected.
     */
    private void selectImageAndInsert() {
        if (!MyUtils.isVip()) {
            showVipDialog(true);
        } else {
            choosePhoto();
        }
    }

    /**
     * Asks for exactly one image and offers the camera. The first path is posted with
     * backgroundType and the screen finishes; an empty result leaves the screen open.
     */
    private void choosePhoto() {
        RxImagePicker.with()
                .single(true)
                .showCamera(true)
                .minAndMax(1, 1)
                .start(this)
                .subscribe(imageBeans -> {
                    if (imageBeans.size() > 0) {
                        EventBus.getDefault().post(new BackgroundBean(imageBeans.get(0).path, backgroundType));
                        finish();
                    }
                });
    }

    /**
     * Pages come straight from mFragmentList, so the adapter never creates fragments itself.
     */
    class MainFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MainFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Returning null writes no fragment state into the pager's saved state, so nothing is
         * restored from it.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    private MyHandler mHandler;

    /**
     * Holds the activity weakly and drops messages once it is gone. what 1 opens the photo picker,
     * and other codes are ignored.
     */
    private class MyHandler extends Handler {

        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = reference.get();
            if (activity == null) return;
            if (msg.what == 1) {
                choosePhoto();
            }
        }
    }


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_choose_background;
    }
}
