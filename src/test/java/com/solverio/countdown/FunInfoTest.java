/*
 * Covers the main screen's Fun and Mine tabs and the about, contact, help and photo screens, with
 * lists and links fed by the test server's data. Before each test the agreement is marked
 * accepted, audit mode is off and no free-time model is set. Those are global statics, so each
 * test starts from the same state. The list, tapItem and page helpers idle the looper until rows
 * or started activities exist, then act on them. shown, imported from BackgroundTest, reads back
 * the address an image view loaded.
 */
package com.solverio.countdown;

import static com.solverio.countdown.BackgroundTest.shown;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sqcat.h5lib.web.H5WebActivity;

import com.common.tang.activity.AboutUsActivity;
import com.common.tang.activity.AppHelpActivity;
import com.common.tang.activity.LoginActivity;
import com.common.tang.activity.MainActivity;
import com.common.tang.activity.PhotoViewActivity;
import com.common.tang.activity.SplashActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.tang.project.config.GlobalInfo;
import com.thl.commonframe.config.AppConfig;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.thl_advertlibrary.network.bean.FreeTimeModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Fun tab; about, contact, help and photo screens. */
public class FunInfoTest extends AppTest {

    @Before
    public void agree() {
        // Pre-accepting skips the agreement dialog that would otherwise cover the main screen.
        PreferenceConfig.setKeyValue("Accept_Agreement", true);
        GlobalInfo.isAudit = false;
        // Cleared so the about screen's ICP row starts hidden; one test sets it later.
        AdvertConfig.freeTimeModel = null;
    }

    /** Taps the bottom tab of the main screen. */
    private static void tab(MainActivity main, int pos) {
        ((ViewGroup) main.getNavigationBar().getChildAt(2)).getChildAt(pos).performClick();
        // Lets the tab switch and its fragment settle before views are looked up.
        idle();
    }

    private static RecyclerView list(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        // Assumes the adapter is already set; it waits only until the row count reaches the
        // expected value.
        idleUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static void tapItem(RecyclerView list) {
        // A row's view holder exists only once it is laid out, so the loop waits for position 0
        // before clicking.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    /** Opens the page the view's tap starts and answers its address. */
    private static String page(Activity a, View v) {
        v.performClick();
        idle();
        // The started screen carries its address in the "url" extra; H5WebActivity, checked in
        // another test, uses "link".
        return startNext(a).getIntent().getStringExtra("url");
    }

    @Test
    public void funListsFromServerOpenLinksBannerAndLogin() {
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        // The server data gives the function group 4 items and the test group 3.
        RecyclerView functions = list(main, R.id.recyclerViewFunction, 4);
        RecyclerView tests = list(main, R.id.recyclerViewTest, 3);
        tapItem(functions);
        assertEquals("今日运势", ((TextView) functions.getChildAt(0).findViewById(R.id.tv_menu_name)).getText().toString());
        Activity web = startNext(main);
        assertTrue(web instanceof H5WebActivity);
        assertEquals("https://quiz.example/cp/fortune", web.getIntent().getStringExtra("link"));

        tapItem(tests);
        // Tapping a test item opens a dialog, and its confirm starts LoginActivity.
        click(latestDialog().getWindow().getDecorView(), R.id.btn_my_sure);
        assertTrue(startNext(main) instanceof LoginActivity);

        // The banner's first page sits two levels inside the xbanner view, and its first child is
        // the image.
        ViewGroup banner = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.xbanner_fun)).getChildAt(0)).getChildAt(0);
        ImageView image = (ImageView) banner.getChildAt(0);
        // The click is made only after the image has loaded as a bitmap.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        banner.performClick();
        assertTrue(startNext(main) instanceof VipUpdateActivity2);
    }

    @Test
    public void auditSkipsFunctionGroup() {
        // The audit flag is set in the server data before the splash screen reads it into
        // GlobalInfo.isAudit.
        server.data().addProperty("audit", true);
        Activity splash = start(SplashActivity.class);
        idleUntil(() -> GlobalInfo.isAudit);
        MainActivity main = (MainActivity) startNext(splash);
        tab(main, 1);
        list(main, R.id.recyclerViewTest, 3);
        // Under audit the function group stays empty while the test group still fills.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerViewFunction)).getAdapter().getItemCount());
    }

    /** A group with no items is passed over; the groups after it still fill their lists. */
    @Test
    public void emptyGroupPassedOver() {
        // Replaces the first menu group's items with an empty array.
        server.data().getAsJsonArray("menus").get(0).getAsJsonObject().add("data", new com.google.gson.JsonArray());
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        list(main, R.id.recyclerViewTest, 3);
    }

    @Test
    public void aboutAndContactFromMine() {
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        click(main.getWindow().getDecorView(), R.id.menu_about_us);
        Activity about = startNext(main);
        assertEquals("V7.7.2", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(AppConfig.url_private, page(about, about.findViewById(R.id.tv_private)));
        assertEquals(AppConfig.url_agreement, page(about, about.findViewById(R.id.tv_user_agreement)));
        // With no free-time model, the ICP row is GONE.
        assertEquals(View.GONE, about.findViewById(R.id.beian).getVisibility());
        AdvertConfig.freeTimeModel = new FreeTimeModel();
        AdvertConfig.freeTimeModel.setF_BeianCode("A1");
        AdvertConfig.freeTimeModel.setF_BeianUrl("https://beian.example/");
        // A fresh AboutUsActivity is needed because the ICP row is filled when the screen is
        // created.
        Activity icp = start(AboutUsActivity.class);
        TextView beian = icp.findViewById(R.id.beian);
        assertEquals("ICP备案号：A1", beian.getText().toString());
        assertEquals("https://beian.example/", page(icp, beian));

        click(main.getWindow().getDecorView(), R.id.menu_contact_service);
        Activity contact = startNext(main);
        // The support chat address carries the guest nickname, the package, the app name and the
        // version, with the readable values URI-encoded.
        String chat = page(contact, contact.findViewById(R.id.layout_contact_server));
        String app = contact.getString(R.string.app_name);
        assertTrue(chat, chat.startsWith("http://oss.supportdesk.example/chat-client/index.html?user_id="));
        assertTrue(chat, chat.contains("&nickname=" + Uri.encode("游客") + "&package_name=com.solverio.countdown&"));
        assertTrue(chat, chat.endsWith("&app_name=" + Uri.encode(app) + "&app_version=7.7.2"));
    }

    @Test
    public void helpImageByTypeAndPhoto() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppHelpActivity.class);
        // Copies the intent first so the "other" extra does not end up in the intent used for the
        // second screen.
        Activity none = start(AppHelpActivity.class, new Intent(intent).putExtra("help_type", "other"));
        Activity help = start(AppHelpActivity.class, intent.putExtra("help_type", "common_question"));
        View image = help.findViewById(R.id.imageView_common_help);
        // Glide's target tag appears once a load has started on the view.
        idleUntil(() -> image.getTag(R.id.glide_custom_view_target_tag) != null);
        assertEquals("https://assets.example/product/images/help/wechat.jpeg", shown(image));
        // An unknown help type starts no image load and shows no toast.
        assertNull(none.findViewById(R.id.imageView_common_help).getTag(R.id.glide_custom_view_target_tag));
        assertNull(ShadowToast.getLatestToast());

        String url = "https://assets.example/p.jpeg";
        Activity photo = start(PhotoViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class).putExtra("img_url", url));
        // The photo screen loads the image named by its img_url extra.
        assertEquals(url, shown(photo.findViewById(R.id.iv_photo)));
    }
}
