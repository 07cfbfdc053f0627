/*
 * Tests the settings screen: the about-us page, the manual update check and logout. publishVersion
 * posts a release to the stub server so that later update checks read it. clickText finds a row by
 * its text and taps it. openSettings logs in and launches the screen. ModifyPwdActTest and
 * UpdateVersionDialogViewTest reuse these helpers. The logout test also replays the token it saved
 * before logout, to show that the server no longer accepts it.
 */
package com.fentavia.v1.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.entity.AccountInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import cn.jpush.android.api.JPushInterface;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SettingActTest extends AppTestBase {

    /** Publishes a release on the server (downloadUrl relative to the server). */
    public static void publishVersion(String host, String version, String downloadUrl, int forceFlag) throws IOException {
        // The release fields that the update check and dialog read. forceFlag is sent as a number,
        // 0 or 1.
        JsonObject v = new JsonObject();
        v.addProperty("appName", "除尘监测");
        v.addProperty("currentVersion", version);
        v.addProperty("downloadUrl", downloadUrl);
        v.addProperty("updateContent", "<p>1. 新增喷吹分析</p><p>2. 修复已知问题</p>");
        v.addProperty("forceFlag", forceFlag);
        // execute() runs synchronously and the response is closed, so the release is in place
        // before the app asks for it. The reply itself is not checked.
        new OkHttpClient().newCall(new Request.Builder().url(host + "stub/version")
                .post(RequestBody.create(MediaType.get("application/json"), v.toString())).build()).execute().close();
    }

    /** Taps the row showing this text (the settings rows have onClick but no id). */
    public static void clickText(Activity activity, String text) {
        // If no view shows the text, find returns null and the loop that follows throws, which
        // fails the test.
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text to the first clickable ancestor, which holds the row's
        // onClick. A text view that is itself clickable is tapped directly.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles the main looper so that whatever the click posts (an activity start or a dialog)
        // has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first search in child order, so the first match wins. contentEquals compares the
        // view's CharSequence, spans and all, with the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Logs in as the first account before launching, so settings opens on a saved session.
     */
    public static SettingAct openSettings() {
        loginAs("13800000001", "123456");
        return launch(new Intent(RuntimeEnvironment.getApplication(), SettingAct.class));
    }

    /** J37: about us opens the web page screen with the server's page. */
    @Test
    public void aboutUsOpensServerPage() {
        clickText(openSettings(), "关于我们");
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = launch(next);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.txvTitle)).getText().toString());
        WebView page = web.findViewById(R.id.mFastWebView);
        // The WebView must have loaded the server's about page as a URL.
        assertEquals(host() + "stub/doc/about.html", shadowOf(page).getLastLoadedUrl());
    }

    /** J38: the manual check says 已是最新版本, or opens the update dialog for a newer version. */
    @Test
    public void checkForUpdate() throws Exception {
        // With 1.0.1 published, the check reports up to date and no dialog opens.
        publishVersion(host(), "1.0.1", "stub/download/dust-monitor.apk", 0);
        SettingAct settings = openSettings();
        clickText(settings, "检查更新");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // With 1.1.0 published, the same click opens the dialog, which shows the version with a
        // "V" prefix.
        publishVersion(host(), "1.1.0", "stub/download/dust-monitor.apk", 0);
        clickText(settings, "检查更新");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("最新版本：V1.1.0", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());
    }

    /** J39: logout ends the token on the server, clears what was saved and the push alias, and leaves only login. */
    @Test
    public void logoutEndsSessionAndLeavesOnlyLogin() throws Exception {
        // Publishes the same 1.0.1 release that checkForUpdate reports as up to date, before
        // MainActivity opens.
        publishVersion(host(), "1.0.1", "stub/download/dust-monitor.apk", 0);
        loginAs("13800000001", "123456");
        // Kept so it can be replayed after logout.
        String token = SaveUtils.getString("webToken");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // After this account logs in, the push alias is "a1".
        assertEquals("a1", JPushInterface.getCurrentAlias());
        main.findViewById(R.id.mineTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // settingIv lives on the mine tab, so that tab is opened and the looper idled first.
        main.findViewById(R.id.settingIv).performClick();
        SettingAct settings = launch(nextStarted());

        clickText(settings, "退出登录");
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both screens opened before logout must be finishing.
        assertTrue(main.isFinishing() && settings.isFinishing());
        Activity login = launch(next);
        // The login screen is the current activity, and both other screens are finishing.
        assertSame(login, AppManager.getAppManager().currentActivity());
        assertNull(JPushInterface.getCurrentAlias());
        // The token is reset to an empty string and the account info is removed.
        assertEquals("", SaveUtils.getString("webToken"));
        assertNull(SaveUtils.getObj("accountInfo", AccountInfo.class));

        // The old token no longer works on the server.
        SaveUtils.put("webToken", token);
        // A one-element array lets the anonymous observer store its result. It stays null until
        // the request answers.
        String[] code = new String[1];
        NetworkApi.getAccountInfo().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<AccountInfo>() {
            @Override
            public void onResult(AccountInfo data, String... msg) {
                // Success is recorded as "200".
                code[0] = "200";
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                // Failure records the code carried by the handled error.
                code[0] = e.code;
            }
        }));
        waitUntil(() -> code[0] != null);
        // The request must fail with code "-1" instead of succeeding.
        assertEquals("-1", code[0]);
    }
}
