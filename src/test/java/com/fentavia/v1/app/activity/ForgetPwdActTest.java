/*
 * Drives the password-reset screen that the login screen's 忘记密码 link opens. Consent is saved first
 * so the login screen opens no privacy dialog. One test resets the password with the SMS code read
 * from the server, then checks that the old password is refused and the new one signs in. The
 * other test walks the submit checks in their order: phone, code, password, and then the server's
 * code check.
 */
package com.fentavia.v1.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.SaveUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J8/J9: 忘记密码 on the login screen resets the password with an SMS code. */
public class ForgetPwdActTest extends AppTestBase {

    private LoginActivity login;

    /**
     * Clears earlier toasts so that the wait ends only on a toast raised by this click, then
     * returns that toast's text.
     */
    private static String toastAfter(Activity activity, int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private ForgetPwdAct openFromLogin() {
        SaveUtils.putPrivacy(true);
        login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.forgetTv).performClick();
        ForgetPwdAct forget = launch(nextStarted());
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.txvTitle)).getText().toString());
        return forget;
    }

    @Test
    public void codeResetsPassword() throws Exception {
        ForgetPwdAct forget = openFromLogin();
        type(forget, R.id.phoneEt, "13800000002");
        forget.findViewById(R.id.sendCodeTv).performClick();
        TextView send = forget.findViewById(R.id.sendCodeTv);
        waitUntil(() -> !send.isEnabled());
        // Once the send succeeds, the button disables itself and shows the 60-second count.
        assertEquals("已发送(60)", send.getText().toString());
        type(forget, R.id.codeEt, LoginActivityTest.smsCode(host(), "13800000002"));
        type(forget, R.id.pwdEt, "abc123");
        forget.findViewById(R.id.submitTv).performClick();

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both the reset screen and the login screen below it finish, and the test continues on a
        // fresh login screen started from the returned intent.
        assertTrue(forget.isFinishing());
        assertTrue(login.isFinishing());
        login = launch(next);
        type(login, R.id.phoneEt, "13800000002");
        type(login, R.id.pwdEt, "654321");
        assertEquals("密码错误", toastAfter(login, R.id.loginBtn));
        type(login, R.id.pwdEt, "abc123");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void missingInputOrWrongCodeIsRefused() throws Exception {
        ForgetPwdAct forget = openFromLogin();
        // Submit stops at the first empty field, in the order phone, code, password; only with all
        // three filled does the server check the code and refuse the wrong one.
        assertEquals("请输入您的手机号", toastAfter(forget, R.id.submitTv));
        type(forget, R.id.phoneEt, "13800000002");
        assertEquals("请输入短信验证码", toastAfter(forget, R.id.submitTv));
        type(forget, R.id.codeEt, "000000");
        assertEquals("请输入您的登录密码", toastAfter(forget, R.id.submitTv));
        type(forget, R.id.pwdEt, "abc123");
        assertEquals("验证码错误", toastAfter(forget, R.id.submitTv));
        assertFalse(forget.isFinishing());
    }
}
