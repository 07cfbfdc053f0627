/*
 * Covers the login screen: the privacy dialog and its saved consent, the links to the server's
 * agreement and privacy pages, and password, SMS-code and intranet login. It also covers the eye
 * toggle, switching between modes, and what happens across the app when a token is missing or
 * expired. open() saves consent first so no dialog opens, while start() launches without consent
 * for the dialog tests. Results are read from toasts, the next started intent and the values
 * SaveUtils stored. smsCode is shared with the reset test and fetches from the server the code it
 * sent to a phone.
 */
package com.fentavia.v1.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.entity.AccountInfo;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

public class LoginActivityTest extends AppTestBase {

    /**
     * Saving consent before launch keeps the privacy dialog from opening over the form.
     */
    private LoginActivity open() {
        SaveUtils.putPrivacy(true);
        return start();
    }

    private static LoginActivity start() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** The code the server sent by SMS (the stand-in shows it at stub/smsCode). */
    static String smsCode(String host, String phone) throws Exception {
        // The reply is JSON whose "data" field holds the code as a string, and the stream is
        // closed by try-with-resources.
        try (InputStream in = new URL(host + "stub/smsCode?phone=" + phone).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().get("data").getAsString();
        }
    }

    /** Taps a linked word inside a text: the link under it gets the click. */
    private static void tapLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        // lastIndexOf picks the last occurrence of the word, and the span covering its first
        // character is the one clicked.
        int at = text.toString().lastIndexOf(link);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
    }

    /** J2: on a first start the dialog opens; agreeing checks the box, saves it, and the next start is pre-checked. */
    @Test
    public void privacyAcceptedIsSavedAndPreChecked() {
        LoginActivity activity = start();
        // On a first start no consent is saved, so the dialog shows and the box starts unchecked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(((CheckBox) activity.findViewById(R.id.privacyBox)).isChecked());

        dialog.findViewById(R.id.continueTv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(((CheckBox) activity.findViewById(R.id.privacyBox)).isChecked());
        assertTrue(SaveUtils.isPrivacy());

        LoginActivity next = start();
        assertTrue(((CheckBox) next.findViewById(R.id.privacyBox)).isChecked());
        // The second start makes no new dialog, so the latest dialog is still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /** J2: login with the box unchecked only reopens the dialog; 不同意 exits the app. */
    @Test
    public void privacyUncheckedBlocksLoginAndDeclineExits() {
        LoginActivity activity = open();
        // A second activity is opened so the test can show that declining closes every screen, not
        // only the login screen.
        WebActivity other = launch(new Intent(activity, WebActivity.class));
        // Unchecking the box also clears the saved consent.
        activity.findViewById(R.id.privacyBox).performClick();
        assertFalse(SaveUtils.isPrivacy());

        activity.findViewById(R.id.loginBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No toast appears because the click only reopens the dialog and sends no request.
        assertNull(ShadowToast.getLatestToast());

        dialog.findViewById(R.id.closeTv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    /** J3: the links under the login button and in the dialog open the server's documents with their titles. */
    @Test
    public void documentLinksOpenTheirPages() {
        LoginActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapLink(dialog.findViewById(R.id.contentTv), "服务协议");
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The dialog's 服务协议 and the tip's 用户协议 both open the agreement page, each carrying its own
        // link text as the title.
        assertEquals(host() + "stub/doc/agreement.html", page.getStringExtra("url"));
        assertEquals("服务协议", page.getStringExtra("title"));
        // Agreeing closes the dialog so the tip under the login button can be tapped next.
        dialog.findViewById(R.id.continueTv).performClick();

        TextView tip = activity.findViewById(R.id.privacyTipTv);
        tapLink(tip, "用户协议");
        page = nextStarted();
        assertEquals(host() + "stub/doc/agreement.html", page.getStringExtra("url"));
        assertEquals("用户协议", page.getStringExtra("title"));
        tapLink(tip, "隐私政策");
        page = nextStarted();
        assertEquals(host() + "stub/doc/privacy.html", page.getStringExtra("url"));
        assertEquals("隐私政策", page.getStringExtra("title"));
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
        // A non-empty token and an account carrying the typed phone show that the login reply was
        // stored.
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
        // No started activity and no saved account show that a failed login leaves nothing behind
        // for the next start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(SaveUtils.getObj("accountInfo", AccountInfo.class));
    }

    /** J5: 内网登录 needs an address, saves it as the host and logs in against it. */
    @Test
    public void intranetLoginUsesTypedAddress() {
        LoginActivity activity = open();
        // The saved host points to an unreachable port, and the network client is cleared so the
        // next request is built from the saved host. A login that ignored the typed address would
        // therefore fail.
        SaveUtils.put("host", "http://127.0.0.1:1/");
        NetworkApi.getInstance().clearOkHttpClient();
        activity.findViewById(R.id.loginTypeTv).performClick();
        activity.findViewById(R.id.intranetTv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.intranetEt).getVisibility());
        // 内网登录 switches to password mode: the hint asks for the password and the send button is
        // hidden.
        assertEquals("请输入登录密码", ((TextView) activity.findViewById(R.id.pwdEt)).getHint().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.sendCodeTv).getVisibility());

        type(activity, R.id.phoneEt, "13800000002");
        type(activity, R.id.pwdEt, "654321");
        activity.findViewById(R.id.loginBtn).performClick();
        // An empty address is refused before any request is made, and the saved host stays
        // unchanged.
        assertEquals("请输入您的内网地址", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:1/", SaveUtils.getString("host"));

        type(activity, R.id.intranetEt, host());
        activity.findViewById(R.id.loginBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After a successful login the typed address replaces the saved host.
        assertEquals(host(), SaveUtils.getString("host"));
        assertEquals("13800000002", SaveUtils.getObj("accountInfo", AccountInfo.class).getPhone());
    }

    /** J6: the server's SMS code logs in; the send button counts down; a wrong code shows the server's message. */
    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.loginTypeTv).performClick();
        TextView send = activity.findViewById(R.id.sendCodeTv);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals("输入短信验证码", ((TextView) activity.findViewById(R.id.pwdEt)).getHint().toString());
        send.performClick();
        // Tapping send without a phone only shows the prompt.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.phoneEt, "13800000001");
        send.performClick();
        waitUntil(() -> !send.isEnabled());
        assertEquals("已发送(60)", send.getText().toString());
        // The countdown lasts 60 s: after 30 s the button is still off, and after 61 s it is on
        // again and reads 重新发送.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());

        String code = smsCode(host(), "13800000001");
        // The wrong code always differs from the real one: it is 000000 unless the server sent
        // exactly that, in which case it is 111111.
        type(activity, R.id.pwdEt, code.equals("000000") ? "111111" : "000000");
        // Reset so the wait below ends on the server's reply and not on the earlier phone prompt.
        ShadowToast.reset();
        activity.findViewById(R.id.loginBtn).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.pwdEt, code);
        activity.findViewById(R.id.loginBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(SaveUtils.getString("webToken").isEmpty());
        assertEquals("13800000001", SaveUtils.getObj("accountInfo", AccountInfo.class).getPhone());
    }

    /** J7: the eye switches between masked and plain text and leaves the cursor at the end. */
    @Test
    public void eyeTogglesMasking() {
        LoginActivity activity = open();
        EditText pwd = activity.findViewById(R.id.pwdEt);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        pwd.setText("secret");
        // The cursor is moved off the end before each toggle to show that the click puts it back
        // at the end; "secret" has 6 characters, hence 6.
        pwd.setSelection(2);
        activity.findViewById(R.id.seeIv).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(6, pwd.getSelectionStart());
        pwd.setSelection(1);
        activity.findViewById(R.id.seeIv).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(6, pwd.getSelectionEnd());
    }

    /** Switching between password and code mode (by the link or by 内网登录) never carries text over. */
    @Test
    public void switchingModesEmptiesTheField() {
        LoginActivity activity = open();
        type(activity, R.id.pwdEt, "123456");
        // Each switch clears the field: password mode to code mode, back again, and then from code
        // mode 内网登录 returns to password mode, which the link shows by reading 短信验证码登录.
        activity.findViewById(R.id.loginTypeTv).performClick();
        assertEquals("", text(activity, R.id.pwdEt));
        assertEquals("密码登录", text(activity, R.id.loginTypeTv));
        type(activity, R.id.pwdEt, "4321");
        activity.findViewById(R.id.loginTypeTv).performClick();
        assertEquals("", text(activity, R.id.pwdEt));
        assertEquals("短信验证码登录", text(activity, R.id.loginTypeTv));
        activity.findViewById(R.id.loginTypeTv).performClick();
        type(activity, R.id.pwdEt, "4321");
        activity.findViewById(R.id.intranetTv).performClick();
        assertEquals("", text(activity, R.id.pwdEt));
        assertEquals("短信验证码登录", text(activity, R.id.loginTypeTv));
    }

    /** "-1": a call with a missing or an ended token closes every screen and opens the login screen. */
    @Test
    public void missingOrEndedTokenOpensLogin() throws Exception {
        // The first pass has no login and so no token; the second logs in and then restarts the
        // server, which knows no token, so the saved token is refused.
        for (boolean ended : new boolean[]{false, true}) {
            if (ended) {
                loginAs("13800000001", "123456");
                startServer(); // a fresh server knows no token
            }
            // Two screens are stacked so the check covers closing every open screen, not just one.
            Activity settings = launch(new Intent(RuntimeEnvironment.getApplication(), SettingAct.class));
            Activity customers = launch(new Intent(settings, CustomerAct.class));
            Intent next = nextStarted();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(settings.isFinishing());
            assertTrue(customers.isFinishing());
        }
    }
}
