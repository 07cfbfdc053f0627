package com.fentavia.v1.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job tests run the app's screens against the stand-in backend of stubs/server, started here on a
 * free port with fresh data for every test; the saved "host" points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static Class<?> server;

    protected int port;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // The system class loader keeps the server out of Robolectric's sandbox.
            server = ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer");
        }
        port = (int) server.getMethod("start", int.class).invoke(null, 0);
        NetworkApi.getInstance().clearOkHttpClient();
        SaveUtils.put("host", host());
    }

    @After
    public void stopServer() throws Exception {
        AppManager.getAppManager().finishAllActivity();
        server.getMethod("stop").invoke(null);
    }

    protected String host() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Like waitUntil, but lets the clock run too, so layout passes and delayed posts happen. */
    protected static void await(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Waits for the next screen the app starts and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Every view of a type in a tree, in order. */
    protected static <T extends View> void collect(View view, Class<T> type, List<? super T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** A device reading, as the server's stub/reading takes it (quotes written as '). */
    protected void postReading(String frame) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host() + "stub/reading").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(frame.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Posts again until the screen shows it (the socket may still be opening). */
    protected void postReadingUntil(String frame, BooleanSupplier shown) {
        for (int i = 0; !shown.getAsBoolean(); i++) {
            if (i % 10 == 0) {
                assertTrue(i < 300);
                postReading(frame);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in through the app's own request and saves the token and account as LoginActivity does. */
    protected static void loginAs(String phone, String password) {
        UserInfo[] user = new UserInfo[1];
        NetworkApi.login(phone, password).compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<UserInfo>() {
            @Override
            public void onResult(UserInfo userInfo, String... msg) {
                user[0] = userInfo;
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                throw new AssertionError(e.message);
            }
        }));
        waitUntil(() -> user[0] != null);
        SaveUtils.put("webToken", user[0].getWebToken());
        SaveUtils.putObj("accountInfo", user[0].getAccountVO());
    }
}
