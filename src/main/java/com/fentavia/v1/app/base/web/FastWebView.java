/*
 * Extends WebView so that resource requests can be answered by a chain of ResourceInterceptors,
 * followed in NORMAL mode by a CacheLoader. Any client that is set gets wrapped in
 * InterceptClient, which asks that client first and runs the chain only when the client returns
 * null. A null result from the chain lets WebView load the request itself. The interceptor list
 * and the cache loader are shared with WebView's request thread, so intercept works from a
 * snapshot of each.
 */
package com.fentavia.v1.app.base.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentavia.v1.app.base.web.config.CacheConfig;
import com.fentavia.v1.app.base.web.config.FastCacheMode;
import com.fentavia.v1.app.base.web.offline.CacheLoader;
import com.fentavia.v1.app.base.web.offline.CacheRequest;
import com.fentavia.v1.app.base.web.offline.Chain;
import com.fentavia.v1.app.base.web.offline.ResourceInterceptor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 资源请求先经 addResourceInterceptor 加入的拦截器，再经 setCacheMode 设置的缓存加载。
 * setWebViewClient 传入的 client 被包一层，所以外部设置自己的 client 后拦截仍然有效。
 */
public class FastWebView extends WebView {

    /**
     * Copy-on-write, so interceptors can be added while requests are being intercepted on another
     * thread.
     */
    private final List<ResourceInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private CacheLoader cacheLoader;

    public FastWebView(Context context) {
        super(context);
    }

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCacheMode(FastCacheMode mode, CacheConfig config) {
        if (cacheLoader != null) {
            // Closes the previous disk cache before it is replaced or dropped.
            cacheLoader.close();
        }
        // Any mode other than NORMAL, including null, turns caching off.
        cacheLoader = mode == FastCacheMode.NORMAL ? new CacheLoader(config) : null;
    }

    public void addResourceInterceptor(ResourceInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Interception only starts once this has been called, even with null, because
        // InterceptClient is the only caller of intercept.
        super.setWebViewClient(new InterceptClient(client));
    }

    @Override
    public void destroy() {
        // Releases the cache files before WebView itself is torn down.
        interceptors.clear();
        if (cacheLoader != null) {
            cacheLoader.close();
            cacheLoader = null;
        }
        super.destroy();
    }

    private WebResourceResponse intercept(WebResourceRequest request) {
        // Copies the interceptors in the order they were added and appends the cache loader last,
        // so it only sees requests that every interceptor passed on.
        List<ResourceInterceptor> chainList = new ArrayList<>(interceptors);
        CacheLoader loader = cacheLoader;
        if (loader != null) {
            chainList.add(loader);
        }
        if (chainList.isEmpty()) {
            return null;
        }
        String url = request.getUrl().toString();
        // A URL with no extension gives an empty extension and a null MIME type; App.CSS?v=2 gives
        // css.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.ROOT);
        CacheRequest cacheRequest = new CacheRequest(url, request.getMethod(),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension), request.getRequestHeaders());
        // The chain starts at index 0, and each interceptor receives a chain that points at the
        // next one.
        WebResource resource = new Chain(chainList, 0, cacheRequest).process(cacheRequest);
        if (resource == null) {
            return null;
        }
        // The whole body is already in memory and is replayed from a byte stream.
        return new WebResourceResponse(resource.getMimeType(), resource.getEncoding(), resource.getResponseCode(),
                resource.getReasonPhrase(), resource.getResponseHeaders(),
                new ByteArrayInputStream(resource.getOriginBytes()));
    }

    /**
     * 转发给外部 client；外部没有处理的资源请求走拦截链
     */
    private class InterceptClient extends WebViewClient {

        private final WebViewClient client;

        InterceptClient(WebViewClient client) {
            // A null client is replaced by a plain WebViewClient, so forwarding never needs a null
            // check.
            this.client = client != null ? client : new WebViewClient();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = client.shouldInterceptRequest(view, request);
            return response != null ? response : intercept(request);
        }

        /**
         * Callbacks not overridden in this class reach WebViewClient's defaults, not the wrapped
         * client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            client.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }
    }
}
