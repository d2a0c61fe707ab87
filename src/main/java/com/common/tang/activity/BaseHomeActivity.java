/*
 * Base for the main screen: a bottom tab bar whose titles, icons and fragments come from lists
 * that a subclass fills in initialContent. initializeView calls initialContent before
 * initialNavigationBar, which may splice in an advert-driven H5 tab, builds the bar and then shows
 * the "mainadmulti" ad. initData starts analytics once the agreement has been accepted and creates
 * the update helper. The back key either runs a press-twice-to-exit check or shows an exit ad.
 */
package com.common.tang.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.sqcat.h5lib.web.TabLoadH5Fragment;

import com.common.tang.helper.UpdateHelper;
import com.common.tang.utils.MyCommonUtils;
import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tang.project.listener.MyTouchListener;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.ConstantConfig;
import com.thl.thl_advertlibrary.helper.CommonAdvertLoadHelper;
import com.thl.thl_advertlibrary.helper.NewTTExpressAdvHelper;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomeActivity extends MyBaseAppActivity {

    EasyNavigationBar navigationBar;


    /**
     * tabText, normalIcon, selectIcon and fragments are indexed together, so each one needs the
     * same number of entries, in tab order.
     */
    List<String> tabText = new ArrayList<>();
    //未选中icon
    List<Object> normalIcon = new ArrayList<>();
    //选中时icon
    List<Object> selectIcon = new ArrayList<>();

    private AdvertModel tabAdvertModel;
    /**
     * Holds the time of the last back press that showed the exit toast. Because it starts at 0,
     * the first press always shows the toast.
     */
    private long exitTime = 0;
    /**
     * This value is passed to the bar only when it is built, so setMode has an effect only if it
     * is called before initialNavigationBar, for example from initialContent.
     */
    private int mode = 0;
    private int addSize = 60;

    public EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int thisLayoutResourceId() {
        return com.solverio.countdown.R.layout.activity_home;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        initialContent();
        initialNavigationBar();
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAddSize(int add) {
        this.addSize = add;
    }

    private AdvertModel advertModel;

    private void initialNavigationBar() {
        // 有 "apptab" 广告时，在最后一个标签前插入一个 H5 标签页
        tabAdvertModel = AdvertUtils.searchFirstAdvertByLocation("apptab");
        if (null != tabAdvertModel) {
            // Each insert goes at size() - 1, so the ad tab lands just before the last tab: [Home,
            // Stats, Me] becomes [Home, Stats, Ad, Me]. The lists must be non-empty here, because
            // an index of -1 throws.
            fragments.add(fragments.size() - 1, TabLoadH5Fragment.newFullInstance(tabAdvertModel.getAdvert_param_3(), tabAdvertModel.getAdvert_param_1(), "getUserInfoFromAndroid", MyUtils.getUserId()));
            normalIcon.add(normalIcon.size() - 1, tabAdvertModel.getAdvert_param_0());
            selectIcon.add(selectIcon.size() - 1, tabAdvertModel.getAdvert_param_4());
            tabText.add(tabText.size() - 1, tabAdvertModel.getAdvert_title());
        }

        navigationBar = findViewById(com.solverio.countdown.R.id.navigation_bar);
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .lineHeight(1)
                .lineColor(Color.parseColor("#6E535353"))
                .navigationHeight(56)
                .addIconSize(42)//中间需要的大小
                .iconSize(28)
                .tabTextSize(10)
                .tabTextTop(0)
                .normalTextColor(getResources().getColor(com.solverio.countdown.R.color.color_8A8A8A))
                .selectTextColor(getResources().getColor(R.color.colorPrimary))
                .addLayoutRule(0)
                .addLayoutBottom(0)
                .addAlignBottom(true)
                .addAsFragment(true)
                .showGradient(false)
                .fragmentManager(getSupportFragmentManager())
                .mode(mode)
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // After the insert, the ad tab sits at size() - 2, which is index 2 in the
                        // four-tab example and the same index where the hint dot is set below.
                        // Tapping that tab clears the dot.
                        if (position == tabText.size() - 2) {
                            if (tabAdvertModel != null) {
                                navigationBar.clearHintPoint(tabText.size() - 2);
                            }
                        }
                        return false;
                    }
                })
                .anim(Anim.ZoomIn)
                .build();

        navigationBar.setNestedScrollingEnabled(true);

        if (tabAdvertModel != null) {
            navigationBar.setHintPoint(tabText.size() - 2, true);
        }

        // This runs after the bar is built. Its listener callbacks are empty, so a skip or a
        // network error leaves the home screen as it is.
        showActiveDialog();

    }

    private void showActiveDialog() {
        CommonAdvertLoadHelper.shoNewExpressAdv(this, new NewTTExpressAdvHelper.TTExpressAdvListener() {
            @Override
            public void onSkip() {
            }

            @Override
            public void onNetworkError() {
            }
        }, "mainadmulti");

    }

    public void setSelectTab(int pos) {
        navigationBar.selectTab(pos);
    }

    /**
     * Subclasses fill the four tab lists here, and may call setMode, before the bar is built.
     */
    public abstract void initialContent();

    public void onAddClicked() {
    }

    @Override
    public void initData() {
        initPermission();
        MyCommonUtils.showNumLockActivity(BaseHomeActivity.this);
    }

    private void initPermission() {
        // Analytics starts only when the stored Accept_Agreement flag is true. A return to the app
        // within 40 * 1000 = 40,000 ms counts as the same session.
        if (PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class).booleanValue()) {
            UMConfigure.init(this, ConstantConfig.UMengAppKey, null, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setSessionContinueMillis(40 * 1000);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        }
        // The update helper is created only when write-storage permission is already granted; this
        // method never requests the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new UpdateHelper(mContext, getSupportFragmentManager(), false);


        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        try {
            // If no "quitmulti" ad is configured, or the user is a VIP, the press-twice check
            // runs; otherwise the exit ad is shown. Any exception falls back to finishing the
            // activity.
            if (AdvertUtils.searchFirstAdvertByLocation("quitmulti") == null || MyUtils.isVip()) {
                exitHint();
            } else {
                showExitDialog();
            }
        } catch (Exception e) {
            supportFinishAfterTransition();
        }
    }

    private void showExitDialog() {
        // Skipping the ad and a network error both finish the activity and end the process.
        CommonAdvertLoadHelper.shoNewExpressAdv(this, new NewTTExpressAdvHelper.TTExpressAdvListener() {
            @Override
            public void onSkip() {
                supportFinishAfterTransition();
                System.exit(0);
            }

            @Override
            public void onNetworkError() {
                supportFinishAfterTransition();
                System.exit(0);
            }
        }, "quitmulti");
    }

    private void exitHint() {
        // A press more than 2000 ms after the stamped one shows the toast and restarts the window.
        // For example, presses at 5000 and 6200 exit the app, while presses at 5000 and 7500 show
        // the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            MyUtils.showToast(this, getResources().getString(R.string.exit_press_again), Toast.LENGTH_LONG);
            exitTime = System.currentTimeMillis();
        } else {
            supportFinishAfterTransition();
            System.exit(0);
        }
    }

    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();
}
