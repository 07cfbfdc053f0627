/*
 * Tests the main screen: each tab fragment is created once under tags "0" to "3" and afterwards
 * only hidden or shown, also after recreation. It also tests the update dialog for a newer server
 * version, the push alias and the double-back exit. open publishes a version on the server, logs
 * in and launches the activity. A schedule handler installed before each test counts Rx work that
 * is scheduled but not yet run. This lets a test wait until every reply is handled before
 * asserting that something did not happen, and the handler is reset after each test.
 */
package com.fentavia.v1.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.fragment.HomeNewFragment;
import com.fentavia.v1.app.fragment.MessageFragment;
import com.fentavia.v1.app.fragment.MineFragment;
import com.fentavia.v1.app.fragment.MonitorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;

public class MainActivityTest extends AppTestBase {

    /** Rx work scheduled and not yet run: 0 once every reply has reached the screen. */
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void countRxWork() {
        pending.set(0);
        // Each scheduled task is wrapped so the count rises when it is scheduled and falls in
        // finally when it ends, which keeps the count right even when a task throws.
        RxJavaPlugins.setScheduleHandler(run -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private MainActivity open(String version) throws Exception {
        // Every test publishes a version first because the main screen checks for updates at
        // start; a published 1.0.1 opens no dialog, so it matches the installed version.
        SettingActTest.publishVersion(host(), version, "stub/download/dust-monitor.apk", 0);
        loginAs("13800000001", "123456");
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static void tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // Idling the main looper runs the work the click posted, so the tab's fragment can be
        // looked up by tag straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J10: home comes first; each tab's fragment is made once, then only hidden or shown. */
    @Test
    public void tabsShowTheirFragmentsCreatedOnce() throws Exception {
        MainActivity main = open("1.0.1");
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("0");
        assertTrue(home instanceof HomeNewFragment);
        assertTrue(home.isVisible());

        tap(main, R.id.monitorTab);
        assertTrue(fm.findFragmentByTag("1") instanceof MonitorFragment);
        tap(main, R.id.messageTab);
        assertTrue(fm.findFragmentByTag("2") instanceof MessageFragment);
        tap(main, R.id.mineTab);
        Fragment mine = fm.findFragmentByTag("3");
        assertTrue(mine instanceof MineFragment);
        assertTrue(mine.isVisible());
        assertTrue(home.isHidden());

        tap(main, R.id.homeTab);
        // assertSame shows that tag "0" still holds the same instance and not a fragment made
        // again on return.
        assertSame(home, fm.findFragmentByTag("0"));
        assertTrue(home.isVisible());
        tap(main, R.id.mineTab);
        assertSame(mine, fm.findFragmentByTag("3"));
        for (String tag : new String[]{"0", "1", "2"}) {
            assertTrue(fm.findFragmentByTag(tag).isHidden());
        }
    }

    /** J10: a recreated activity shows the tab fragments the manager restored, one of each. */
    @Test
    public void recreatedActivityReusesRestoredTabs() throws Exception {
        SettingActTest.publishVersion(host(), "1.0.1", "stub/download/dust-monitor.apk", 0);
        loginAs("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Visiting the message tab before recreation creates its fragment, so the restored manager
        // holds both a home and a message fragment.
        tap(controller.get(), R.id.messageTab);
        tap(controller.get(), R.id.homeTab);
        MainActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, R.id.messageTab);
        tap(main, R.id.homeTab);
        // The count is taken after the second round of taps, where a second fragment of either
        // type would mean a tab made a new one instead of reusing the restored one.
        int home = 0, message = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewFragment) home++;
            if (f instanceof MessageFragment) message++;
        }
        assertEquals(1, home);
        assertEquals(1, message);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isHidden());
    }

    /** J11: a newer version on the server opens the update dialog at start; the same one does not. */
    @Test
    public void newerVersionOpensUpdateDialogAtStart() throws Exception {
        open("1.0.2");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("最新版本：V1.0.2", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.version_content)).getText().toString().contains("修复已知问题"));
        dialog.dismiss();
        // Every activity is finished and the dialogs are reset, so the second launch starts clean
        // and getLatestDialog reports only dialogs from that launch.
        AppManager.getAppManager().finishAllActivity();
        ShadowDialog.reset();

        open("1.0.1");
        // Waiting for the pending count to reach zero makes sure the version reply was handled, so
        // a missing dialog is a real result and not a reply still in flight.
        waitUntil(() -> pending.get() == 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** J12: the signed-in account's id becomes the push alias. */
    @Test
    public void accountIdBecomesPushAlias() throws Exception {
        // Deleting the alias first means the alias read afterwards was set by this launch.
        JPushInterface.deleteAlias(RuntimeEnvironment.getApplication(), 0);
        open("1.0.1");
        assertEquals("a1", JPushInterface.getCurrentAlias());
    }

    /**
     * J13: back toasts first; a second press within 2 s exits. exit() reads System.currentTimeMillis,
     * which Robolectric leaves on the real clock, so the "after 2 s" case really waits.
     */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = open("1.0.1");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // Waiting 2.1 s puts the second press past the two-second window, so it toasts again
        // instead of exiting.
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // This press comes right after the last toast, inside the window, so the activity finishes
        // and the app manager holds no current activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        assertNull(AppManager.getAppManager().currentActivity());
    }
}
