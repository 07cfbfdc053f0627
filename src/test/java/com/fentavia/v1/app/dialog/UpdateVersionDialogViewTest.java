/*
 * Tests the update flow that starts from the settings check. download publishes a 1.0.2 release,
 * opens the update dialog and checks that its close button and cancelability match the forced
 * flag. It then taps 立即更新 and returns the download dialog that replaces it. The tests then follow
 * that dialog to the install intent, to the unknown-sources settings, or to a failed download.
 * Storage permissions are granted before each test.
 */
package com.fentavia.v1.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.SettingAct;
import com.fentavia.v1.app.activity.SettingActTest;
import com.fentavia.v1.app.base.widget.BubbleProgressView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

/** J35: the update dialog's download, its progress, the install request and a failed download. */
public class UpdateVersionDialogViewTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorage() {
        // Grants both storage permissions before each test, so the download does not stop at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the update dialog from 检查更新 with a release on the server, taps 立即更新, returns the download dialog. */
    private Dialog download(String url, int forceFlag, boolean forced) throws Exception {
        // The test waits for the dialog, which shows that 1.0.2 counts as newer.
        SettingActTest.publishVersion(host(), "1.0.2", url, forceFlag);
        SettingAct settings = SettingActTest.openSettings();
        SettingActTest.clickText(settings, "检查更新");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced release hides the close button and makes the dialog not cancelable; otherwise
        // the button is visible and the dialog can be cancelled.
        assertEquals(forced ? View.GONE : View.VISIBLE, update.findViewById(R.id.close_iv).getVisibility());
        assertEquals(!forced, shadowOf(update).isCancelable());
        update.findViewById(R.id.down_btn).performClick();
        // The tap dismisses the update dialog, and the newest dialog is then a different instance.
        assertFalse(update.isShowing());
        Dialog download = ShadowDialog.getLatestDialog();
        assertNotSame(update, download);
        return download;
    }

    @Test
    public void downloadsThenAsksToInstall() throws Exception {
        // Lets the app request package installs, so a finished download leads to the install
        // intent.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Dialog dialog = download("stub/download/dust-monitor.apk", 0, false);
        // Steps the main looper one message at a time to see each value of the bubble (it has no getter).
        BubbleProgressView bar = dialog.findViewById(R.id.progressBar_id);
        // progress is a private float of the bubble, read through reflection.
        Field progress = BubbleProgressView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        Set<Float> shown = new TreeSet<>();
        // The cast relies on the main looper running in paused mode, which allows one task at a
        // time.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // A 15-second wall-clock limit. If no activity starts in time, install stays null and the
        // later getAction call fails the test.
        long end = System.currentTimeMillis() + 15000;
        Intent install;
        // The first started activity ends the loop, and it is taken as the install request.
        while ((install = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // While the looper is idle, a short sleep lets the background download post more work.
            // Otherwise exactly one task runs and the bubble's progress is recorded. The TreeSet
            // keeps the values sorted and unique for the failure message.
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
                shown.add(progress.getFloat(bar));
            }
        }
        // At least one value strictly between 0.1 and 0.9 shows the bubble moved through the
        // middle instead of jumping straight to the end.
        assertTrue(shown.toString(), shown.stream().anyMatch(p -> p > 0.1f && p < 0.9f));
        assertEquals(1f, progress.getFloat(bar), 0f);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is offered as a content URI under the app's update provider, with read
        // permission granted to the installer.
        assertEquals("com.fentavia.v1.app.update.provider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file name joins the APK name and the version, with the dots turned into underscores:
        // "1.0.2" becomes "1_0_2". 64 * 1024 = 65536 bytes is the full size the server sends.
        File apk = new File(app.getExternalFilesDir(null), "xc/apk/dust-monitor_1_0_2.apk");
        assertEquals(64 * 1024, apk.length());
        assertEquals("App版本:1.0.2", ((TextView) dialog.findViewById(R.id.file_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.an_zhuang_view).getVisibility());
    }

    @Test
    public void withoutInstallRightOpensUnknownSourcesSettings() throws Exception {
        // Without install permission, the app opens the unknown-sources settings for its own
        // package and shows a toast.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        download("stub/download/dust-monitor.apk", 0, false);
        Intent next = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        assertEquals("package:com.fentavia.v1.app", next.getDataString());
        assertEquals("请开启未知来源", ShadowToast.getTextOfLatestToast());
    }

    /** A forced release hides the close button; a failed download offers 重新下载. */
    @Test
    public void failedDownloadOffersRetry() throws Exception {
        // The missing path makes the download fail, and forceFlag 1 makes the release forced.
        Dialog dialog = download("stub/missing/dust-monitor.apk", 1, true);
        TextView title = dialog.findViewById(R.id.file_name);
        // The failure replaces the title text, which is polled until it changes.
        waitUntil(() -> "下载失败，请重新尝试".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_download_re).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.an_zhuang_view).getVisibility());
    }
}
