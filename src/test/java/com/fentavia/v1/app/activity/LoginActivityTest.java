package com.fentavia.v1.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.entity.AccountInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity open() {
        SaveUtils.putPrivacy(true);
        return launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** J4: the right password opens the main screen and saves the token and account. */
    @Test
    public void passwordLoginOpensMainScreen() {
        LoginActivity activity = open();
        ((TextView) activity.findViewById(R.id.phoneEt)).setText("13800000001");
        ((TextView) activity.findViewById(R.id.pwdEt)).setText("123456");
        activity.findViewById(R.id.loginBtn).performClick();

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(SaveUtils.getString("webToken").isEmpty());
        AccountInfo account = SaveUtils.getObj("accountInfo", AccountInfo.class);
        assertEquals("13800000001", account.getPhone());
    }

    /** J4: a wrong password shows the server's message and stays. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = open();
        ((TextView) activity.findViewById(R.id.phoneEt)).setText("13800000001");
        ((TextView) activity.findViewById(R.id.pwdEt)).setText("000000");
        activity.findViewById(R.id.loginBtn).performClick();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(SaveUtils.getObj("accountInfo", AccountInfo.class));
    }
}
