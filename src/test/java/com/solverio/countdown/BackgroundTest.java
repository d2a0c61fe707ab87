/*
 * Tests ChooseBackgroundActivity, opened from the home skin button or from the countdown editor,
 * for free and VIP choices. A page is picked by tapping its tab, and an item is read from that
 * page's recycler view once it is bound. done() taps the title menu text to confirm. shown()
 * reads, by reflection, the model of the Glide request tagged on an image view, which tells which
 * picture the screen asked for.
 */
package com.solverio.countdown;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.tang.VipDialog;
import com.common.tang.activity.MainActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.solverio.countdown.bean.BackgroundBean;
import com.solverio.countdown.ui.activity.ChooseBackgroundActivity;
import com.tang.project.config.GlobalInfo;
import com.tang.project.utils.MyUtils;
import com.thl.commonframe.config.PreferenceConfig;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Backgrounds for the home skin and the editor. */
public class BackgroundTest extends AppTest {

    private Activity main;

    @Before
    public void main() {
        PreferenceConfig.setKeyValue("Accept_Agreement", true);
        GlobalInfo.userInfo = null;
        main = start(MainActivity.class);
    }

    /**
     * Clicks the opener and casts the next started activity, so the opener must lead to
     * ChooseBackgroundActivity.
     */
    private static ChooseBackgroundActivity open(Activity from, int id) {
        click(from.getWindow().getDecorView(), id);
        return (ChooseBackgroundActivity) startNext(from);
    }

    /** The item view at pos of the page of the tab, after a tap on the tab. */
    private static View item(ChooseBackgroundActivity a, int tab, int pos) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.ctl_top)).getChildAt(0)).getChildAt(tab).performClick();
        idle();
        ViewPager pager = a.findViewById(R.id.vp_main);
        // The page fragment is taken from the pager adapter's getItem for the same index as the
        // tapped tab.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Items appear asynchronously, so the test waits until a holder is bound at pos.
        idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void done(Activity a) {
        click(a.getWindow().getDecorView(), R.id.pub_title_menu_text);
    }

    /** The model Glide was asked to show in the view. */
    static Object shown(View view) throws Exception {
        // Glide keeps its request under glide_custom_view_target_tag. The request's private field
        // "model" holds what was passed to load().
        Object request = view.getTag(R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void freeHomeSkinIsStoredShownAndKept() throws Exception {
        ChooseBackgroundActivity a = open(main, R.id.img_change_skin);
        done(a);
        assertTrue(ShadowToast.showedCustomToast("请选择背景图", android.R.id.message));
        View first = item(a, 1, 0);
        assertEquals(View.GONE, first.findViewById(R.id.item_choose_vip).getVisibility());
        assertEquals(View.VISIBLE, item(a, 1, 1).findViewById(R.id.item_choose_vip).getVisibility());
        first.findViewById(R.id.img_choose_background).performClick();
        idle();
        done(a);
        assertTrue(a.isFinishing());
        assertEquals("默认主题", BackgroundBean.getBackgroundBeanUrl());
        assertEquals("默认主题", shown(main.findViewById(R.id.home_background)));
        assertEquals("默认主题", shown(start(MainActivity.class).findViewById(R.id.home_background)));
    }

    @Test
    public void vipChoiceByNonVipOpensVipDialogOnly() {
        ChooseBackgroundActivity a = open(main, R.id.img_change_skin);
        item(a, 2, 1).findViewById(R.id.img_choose_background).performClick();
        done(a);
        View d = dialog(a, VipDialog.class).getDialog().getWindow().getDecorView();
        click(d, R.id.btn_my_cancel);
        assertTrue(ShadowToast.showedCustomToast("您的网络出问题了，请检查！", android.R.id.message));
        assertEquals(3, MyUtils.getVideoNum());
        assertFalse(a.isFinishing());
        assertEquals("", BackgroundBean.getBackgroundBeanUrl());
        click(a.getWindow().getDecorView(), R.id.img_photo);
        click(dialog(a, VipDialog.class).getDialog().getWindow().getDecorView(), R.id.btn_my_sure);
        assertTrue(startNext(a) instanceof VipUpdateActivity2);
    }

    @Test
    public void oneTickAcrossPagesAndEditorGetsIt() throws Exception {
        // Ticking item 0 on page 3 clears the earlier tick on page 0, so only one tick exists
        // across pages. Done then hands the chosen picture to the editor's img_timing image.
        click(main.getWindow().getDecorView(), R.id.img_change_create);
        Activity e = startNext(main);
        ChooseBackgroundActivity a = open(e, R.id.rl_choose_background);
        item(a, 0, 0).findViewById(R.id.img_choose_background).performClick();
        item(a, 3, 0).findViewById(R.id.img_choose_background).performClick();
        idle();
        assertEquals(View.VISIBLE, item(a, 3, 0).findViewById(R.id.item_choose).getVisibility());
        assertEquals(View.GONE, item(a, 0, 0).findViewById(R.id.item_choose).getVisibility());
        done(a);
        assertEquals("https://assets.example/product/images/count_down_4/flower/flower_1.jpeg", shown(e.findViewById(R.id.img_timing)));
    }
}
