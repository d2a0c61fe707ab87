package com.common.tang.activity;

import com.common.tang.fragment.MineFragment;
import com.solverio.countdown.R;
import com.solverio.countdown.bean.TimeBean;
import com.solverio.countdown.ui.fragment.FunFragment;
import com.solverio.countdown.ui.fragment.HomeFragment;
import com.thl.commonframe.config.PreferenceConfig;

/**
 * The main screen: Home, Fun and Mine tabs in the bottom bar of BaseHomeActivity.
 */
public class MainActivity extends BaseHomeActivity {

    /**
     * Set once the sample events of the first launch are stored.
     */
    private static final String KEY_DEFAULT_DATA_SAVED = "default_data_saved";

    @Override
    public void initialContent() {
        // Runs before the fragments are built, so Home reads the sample events on its first load.
        saveDefaultDataOnce();

        fragments.add(new HomeFragment());
        fragments.add(new FunFragment());
        fragments.add(new MineFragment());

        tabText.add("首页");
        tabText.add("趣味");
        tabText.add("我的");

        normalIcon.add(R.mipmap.tab_home_normal);
        normalIcon.add(R.mipmap.tab_fun_normal);
        normalIcon.add(R.mipmap.tab_mine_normal);

        selectIcon.add(R.mipmap.tab_home_selected);
        selectIcon.add(R.mipmap.tab_fun_selected);
        selectIcon.add(R.mipmap.tab_mine_selected);
    }

    private void saveDefaultDataOnce() {
        Boolean saved = PreferenceConfig.getKeyValue(KEY_DEFAULT_DATA_SAVED, Boolean.class);
        if (saved == null || !saved) {
            TimeBean.saveDefaultData();
            PreferenceConfig.setKeyValue(KEY_DEFAULT_DATA_SAVED, true);
        }
    }
}
