package com.fentavia.v1.app.socket;

import android.util.Log;

import com.fentavia.v1.app.XCApplication;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.utils.StringUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 当前收尘器的实时数据长连接：地址为 host（http 换成 ws）+ "websocket/{catcherId}"。
 * 只有一个接收者（最后一次 init 的），回调在 OkHttp 的线程上；close() 之后不再回调任何人。
 */
public class WebSocketManager {

    private static final String TAG = "WebSocketManager";
    private static volatile WebSocketManager instance;

    private IReceiveMessage receiver;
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
     * 设置接收者，并按当前收尘器重新连接
     */
    public synchronized void init(IReceiveMessage receiver) {
        this.receiver = receiver;
        connect();
    }

    /**
     * 关闭旧连接后连接 XCApplication 当前的收尘器；还没有收尘器时不连接
     */
    public synchronized void connect() {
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
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (WebSocketManager.this) {
                if (ws == webSocket && receiver != null) receiver.onConnectSuccess();
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (WebSocketManager.this) {
                if (ws == webSocket && receiver != null) receiver.onMessage(text);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            synchronized (WebSocketManager.this) {
                if (ws != webSocket) return;
                webSocket = null;
                if (receiver != null) receiver.onClose();
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            Log.e(TAG, "onFailure " + t);
            synchronized (WebSocketManager.this) {
                if (ws != webSocket) return;
                webSocket = null;
                if (receiver != null) receiver.onConnectFailed();
            }
        }
    }
}
