/*
 * Keeps at most one current WebSocket and passes its events to a weakly held set of receivers.
 * init and connect only schedule open on the main looper. open closes the previous socket, then
 * builds the URL from the API base URL and the application's current catcher id. Each listener
 * callback compares its socket with the current one while holding the instance lock, so events
 * from a replaced or closed socket are dropped. All shared state is guarded by that same lock.
 */
package com.fentavia.v1.app.socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentavia.v1.app.XCApplication;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.utils.StringUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 当前收尘器的实时数据长连接：地址为 host（http 换成 ws）+ "websocket/{catcherId}"。
 * 每个 init 过的接收者都收到回调（隐藏的页面自己丢弃），回调在 OkHttp 的线程上；close() 之后不再回调任何人。
 * connect() 在主线程的下一轮才打开连接，所以切换页面时被隐藏页面的 close() 先于它执行。
 */
public class WebSocketManager {

    private static final String TAG = "WebSocketManager";
    /**
     * volatile makes the fully constructed instance visible to threads that read it without taking
     * the lock in getInstance.
     */
    private static volatile WebSocketManager instance;

    /**
     * Weak keys let a receiver that nothing else references drop out of the set without an
     * explicit removal. Adding the same receiver twice keeps a single entry.
     */
    private final Set<IReceiveMessage> receivers = Collections.newSetFromMap(new WeakHashMap<>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks in connect find an earlier pending post; a
     * new lambda on each call would never match it.
     */
    private final Runnable open = this::open;
    /**
     * The socket treated as live. Listener callbacks compare against it to ignore sockets that
     * have been replaced or closed.
     */
    private WebSocket webSocket;

    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) instance = new WebSocketManager();
            }
        }
        return instance;
    }

    /**
     * 加入接收者，并按当前收尘器重新连接
     */
    public synchronized void init(IReceiveMessage receiver) {
        receivers.add(receiver);
        connect();
    }

    /**
     * 在主线程的下一轮关闭旧连接后连接 XCApplication 当前的收尘器（同一时间只排一次）；还没有收尘器时不连接
     */
    public synchronized void connect() {
        // Removing before posting means several connect calls in one main-loop turn lead to only
        // one open.
        mainHandler.removeCallbacks(open);
        mainHandler.post(open);
    }

    private synchronized void open() {
        close();
        String catcherId = XCApplication.get().getCatcherId();
        if (StringUtils.isEmpty(catcherId)) {
            return;
        }
        String url = NetworkApi.getInstance().baseUrl().replaceFirst("^http", "ws") + "websocket/" + catcherId;
        Log.d(TAG, "connect " + url);
        webSocket = NetworkApi.getInstance().getOkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    public synchronized void close() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. Setting the field to null straight after
            // means this socket's own onClosed no longer matches, so receivers get no onClose for
            // a close started here.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (WebSocketManager.this) {
                if (ws == webSocket) for (IReceiveMessage receiver : receivers) receiver.onConnectSuccess();
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (WebSocketManager.this) {
                if (ws == webSocket) for (IReceiveMessage receiver : receivers) receiver.onMessage(text);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // Answers the server's close handshake with a normal closure so the socket can go on
            // to reach onClosed.
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            synchronized (WebSocketManager.this) {
                // Only the current socket clears the field and notifies receivers.
                if (ws != webSocket) return;
                webSocket = null;
                for (IReceiveMessage receiver : receivers) receiver.onClose();
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            // Failures from stale sockets are logged too. Only the current socket reports
            // onConnectFailed, and nothing here reconnects.
            Log.e(TAG, "onFailure " + t);
            synchronized (WebSocketManager.this) {
                if (ws != webSocket) return;
                webSocket = null;
                for (IReceiveMessage receiver : receivers) receiver.onConnectFailed();
            }
        }
    }
}
