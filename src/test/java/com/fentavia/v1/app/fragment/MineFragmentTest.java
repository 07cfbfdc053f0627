/*
 * Checks the main screen's mine tab for a logged-in account. openMineTab logs in, launches
 * MainActivity, clicks the mine tab and idles the main looper so the click is handled. The first
 * test then waits for the server-loaded fields and the logo before comparing them. The second
 * follows the intent that the settings icon starts and checks the settings screen.
 */
package com.fentavia.v1.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.activity.SettingAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MineFragmentTest extends AppTestBase {

    private MainActivity openMineTab() {
        loginAs("13800000001", "123456");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.mineTab).performClick();
        // Idling only runs work already posted to the main thread, so the server replies may still
        // be pending and the first test polls for them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** J35a: the account, its company with logo, and the network operator, from the server. */
    @Test
    public void showsAccountCompanyAndNetwork() {
        MainActivity main = openMineTab();
        ImageView logo = main.findViewById(R.id.headIv);
        // All four conditions are polled together, and the logo counts only once its drawable is a
        // BitmapDrawable.
        waitUntil(() -> text(main, R.id.networkTypeTv).length() > 0 && text(main, R.id.websiteTv).contains("www")
                && text(main, R.id.nameTv).length() > 0 && logo.getDrawable() instanceof BitmapDrawable);
        assertEquals("王磊", text(main, R.id.nameTv));
        assertEquals("13800000001", text(main, R.id.phoneTv));
        assertEquals("公司名称:\t华北钢铁有限公司", text(main, R.id.companyNameTv));
        assertEquals("公司地址:\t河北省唐山市路北区钢城路88号", text(main, R.id.companyLocationTv));
        assertEquals("公司网址:\twww.huabei-steel.example", text(main, R.id.websiteTv));
        assertEquals("中国移动", text(main, R.id.networkTypeTv));
    }

    /** J35b: the settings icon opens 系统设置 with the installed version. */
    @Test
    public void settingsIconOpensSettings() {
        openMineTab().findViewById(R.id.settingIv).performClick();
        // nextStarted hands back the intent without starting it, so launch builds SettingAct from
        // that intent.
        Intent next = nextStarted();
        assertEquals(SettingAct.class.getName(), next.getComponent().getClassName());
        SettingAct settings = launch(next);
        assertEquals("系统设置", ((TextView) settings.findViewById(R.id.txvTitle)).getText().toString());
        assertEquals("当前版本: 1.0.1", ((TextView) settings.findViewById(R.id.versionNameTv)).getText().toString());
    }
}
