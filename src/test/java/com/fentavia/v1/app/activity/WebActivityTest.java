/*
 * Tests WebActivity, which is started with "url" and "title" extras. open builds that intent and
 * launches it. An address is loaded with loadUrl, and HTML text is loaded as data with
 * loadDataWithBaseURL. Both the back button and the system back dispatcher finish the screen.
 */
package com.fentavia.v1.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** J40: the web page screen shows an address or an HTML text under its title; back closes it. */
public class WebActivityTest extends AppTestBase {

    private static WebActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return launch(intent);
    }

    @Test
    public void loadsTheAddressUnderItsTitle() {
        WebActivity activity = open(host() + "stub/doc/privacy.html", "隐私政策");
        WebView web = activity.findViewById(R.id.mFastWebView);
        // The address is loaded as a URL, unchanged.
        assertEquals(host() + "stub/doc/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.txvTitle)).getText().toString());

        // The looper is idled after the back click, before checking that the screen is finishing.
        activity.findViewById(R.id.imgBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsHtmlText() {
        WebActivity activity = open("<p>本协议约定双方的权利和义务。</p>", "用户协议");
        WebView web = activity.findViewById(R.id.mFastWebView);
        // HTML text is passed as data with mime type "text/html", and loadUrl is never called, so
        // the last loaded URL stays null.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("<p>本协议约定双方的权利和义务。</p>", page.data);
        assertEquals("text/html", page.mimeType);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.txvTitle)).getText().toString());

        // System back through the dispatcher also finishes the screen, here without idling the
        // looper.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
