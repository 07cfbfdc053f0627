/*
 * Tests the change-password screen, which is reached from settings by tapping the "修改密码" row. open
 * drives settings to the screen, type fills the three fields, and saveSays fills them, clicks save
 * and returns the newest toast. The first test checks each refusal message and whether save is
 * enabled. The second test changes the password on the server and then logs in with the new one,
 * so it depends on the account still having "123456" when it starts.
 */
package com.fentavia.v1.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.SaveUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModifyPwdActTest extends AppTestBase {

    /**
     * Goes through settings instead of starting the screen directly, and checks that the started
     * intent targets ModifyPwdAct before launching it.
     */
    private ModifyPwdAct open() {
        SettingActTest.clickText(SettingActTest.openSettings(), "修改密码");
        Intent next = nextStarted();
        assertEquals(ModifyPwdAct.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    private static void type(ModifyPwdAct act, String oldPwd, String newPwd, String confirm) {
        ((TextView) act.findViewById(R.id.oldPwdEt)).setText(oldPwd);
        ((TextView) act.findViewById(R.id.newPwdEt)).setText(newPwd);
        ((TextView) act.findViewById(R.id.confirmNewPwdEt)).setText(confirm);
    }

    /** Save's message for these fields. Its checks run on the click, though an empty field keeps the button disabled. */
    private static String saveSays(ModifyPwdAct act, String oldPwd, String newPwd, String confirm) {
        type(act, oldPwd, newPwd, confirm);
        // If this click shows no toast, the value returned is whatever toast came before it.
        act.findViewById(R.id.saveTv).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** J36: each empty field, different new passwords and a wrong old password are refused. */
    @Test
    public void refusesIncompleteOrWrongInput() {
        ModifyPwdAct act = open();
        View save = act.findViewById(R.id.saveTv);
        assertEquals("请输入旧密码", saveSays(act, "", "112233", "112233"));
        assertFalse(save.isEnabled());
        assertEquals("请输入新密码", saveSays(act, "123456", "", "112233"));
        assertFalse(save.isEnabled());
        assertEquals("请再次输入新密码", saveSays(act, "123456", "112233", ""));
        assertFalse(save.isEnabled());
        assertEquals("两次密码不一致，请重新输入", saveSays(act, "123456", "112233", "112234"));
        // With all three fields filled the button is enabled even though the two new passwords
        // differ, so the mismatch is only reported when save is clicked.
        assertTrue(save.isEnabled());

        // A wrong old password is only found out by the server. Its toast arrives later, so it is
        // polled for, and the screen must stay open.
        saveSays(act, "000000", "112233", "112233");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }

    /** J36: the right old password changes it on the server; login opens and takes the new one. */
    @Test
    public void changesPasswordAndOpensLogin() {
        ModifyPwdAct act = open();
        type(act, "123456", "112233", "112233");
        act.findViewById(R.id.saveTv).performClick();
        // On success the screen starts login and finishes itself.
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());

        // Marks privacy as accepted before login is launched, which is the state this login click
        // is expected to lead from to MainActivity.
        SaveUtils.putPrivacy(true);
        LoginActivity login = launch(next);
        ((TextView) login.findViewById(R.id.phoneEt)).setText("13800000001");
        ((TextView) login.findViewById(R.id.pwdEt)).setText("112233");
        login.findViewById(R.id.loginBtn).performClick();
        // Reaching MainActivity with "112233" shows that the server now holds the new password.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
