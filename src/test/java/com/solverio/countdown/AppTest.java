/*
 * Base class for the Robolectric tests. Before each test it starts a new ApiServer and passes its
 * base URL to MethodsRequest through a system property. Activities are started with start() and
 * startNext(), which record their controllers so that idle() can destroy finished ones as the
 * system would. idle() drains the main looper, and idleUntil() repeats it with short sleeps while
 * server answers arrive from other threads. click(), dialog() and latestDialog() find the views
 * and dialogs on screen.
 */
package com.solverio.countdown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.tang.net.MethodsRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Runs each test against a fresh server replacement on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    /** The activities the helpers started; a finished one is destroyed at the next idle, as the system does. */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // JUnit 4 runs a superclass's @Before methods before a subclass's, so the host property is
        // set before any subclass setup starts an activity.
        System.setProperty(MethodsRequest.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        // Controllers of activities that are still open are dropped without being closed, so the
        // next test starts with an empty list.
        controllers.clear();
        server.stop();
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is 10 seconds. Because the condition is checked after each idle, a
        // condition that already holds returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The 20 ms pause gives the server's threads time to post their answers to the
                // main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper is drained, each recorded activity that is finishing is removed through
        // the iterator and closed, which destroys it through its controller.
        for (Iterator<ActivityController<?>> i = controllers.iterator(); i.hasNext(); ) {
            ActivityController<?> c = i.next();
            if (c.get().isFinishing()) {
                i.remove();
                c.close();
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible. The
        // controller is then recorded, and idle() runs the work its startup posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static Activity startNext(Activity from) {
        // getNextStartedActivity takes the recorded intent off the queue, so each intent is
        // followed once. The activity class is loaded by the name in the intent's component.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started");
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog fragment of that type the activity shows, or null. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Looks only at the activity's own fragment manager, not at child managers, and returns
        // the first fragment of the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Returns the most recently shown dialog as tracked by Robolectric's ShadowDialog.
     */
    public static Dialog latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /**
     * A missing id fails at once with the id in the message. The idle afterwards lets the click's
     * posted work run before the caller asserts.
     */
    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        idle();
    }

    /** Writes a PNG of the view into the folder named by -Dscreens.dir, when it is set. */
    public static void screenshot(View view, String name) {
        String dir = System.getProperty("screens.dir");
        // Does nothing unless screens.dir is set and not empty.
        if (dir == null || dir.isEmpty()) return;
        File file = new File(dir, name + ".png");
        file.getParentFile().mkdirs();
        // Each side is at least 1 pixel because Bitmap.createBitmap rejects a zero width or
        // height, as an unmeasured view would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
