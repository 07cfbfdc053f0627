/*
 * Checks where the splash screen leads: the login screen when no account is saved, the main screen
 * when one is, and straight on when the skip view is tapped.
 */
package com.fentavia.v1.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.entity.AccountInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J1: the splash waits two seconds (or a tap on skip) and opens login or the main screen. */
public class LoadingActivityTest extends AppTestBase {

    /**
     * Returns the class name of the activity the splash starts; when tapSkip is false it advances
     * the main looper's clock in two steps instead.
     */
    private String startedAfterSplash(boolean tapSkip) {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        if (tapSkip) {
            splash.findViewById(R.id.relayTv).performClick();
        } else {
            // After one second the splash must still be open, and another 1.1 s carries the clock
            // past two seconds, so the next screen must start between the two steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertFalse(splash.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutAccountOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startedAfterSplash(false));
    }

    @Test
    public void withSavedAccountOpensMain() {
        // Any stored AccountInfo, even an empty one, counts as a saved account here.
        SaveUtils.putObj("accountInfo", new AccountInfo());
        assertEquals(MainActivity.class.getName(), startedAfterSplash(false));
    }

    @Test
    public void skipGoesOnAtOnce() {
        assertEquals(LoginActivity.class.getName(), startedAfterSplash(true));
    }
}
