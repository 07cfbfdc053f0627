/*
 * Sits last in FastWebView's chain and turns one CacheRequest into a WebResource. load screens
 * each request and copies WebView's headers and cookie onto an OkHttp request. execute tries the
 * network and falls back to the cache. The response body is then read fully into memory. close
 * releases the disk cache when FastWebView drops this loader.
 */
package com.fentavia.v1.app.base.web.offline;

import android.webkit.CookieManager;

import com.fentavia.v1.app.base.web.WebResource;
import com.fentavia.v1.app.base.web.config.CacheConfig;
import com.fentavia.v1.app.base.web.config.DefaultMimeTypeFilter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 链尾的缓存加载：GET 的 http(s) 资源且类型未被过滤时，经带磁盘缓存（CacheConfig 目录）的 OkHttp 加载；
 * 断网时取已缓存的副本。其它请求返回 null，由 WebView 自己加载。
 */
public class CacheLoader implements ResourceInterceptor {

    /**
     * 100 MiB, that is 104,857,600 bytes; OkHttp evicts older entries beyond this size.
     */
    private static final long MAX_CACHE_SIZE = 100L * 1024 * 1024;

    private final OkHttpClient client;
    private final DefaultMimeTypeFilter filter;

    public CacheLoader(CacheConfig config) {
        filter = config.getFilter();
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(config.getCacheDir()), MAX_CACHE_SIZE))
                .build();
    }

    @Override
    public WebResource load(Chain chain) {
        CacheRequest request = chain.getRequest();
        String url = request.getUrl();
        // startsWith("http") admits both http and https; a null MIME type means the URL had no
        // known extension.
        if (!"GET".equalsIgnoreCase(request.getMethod()) || !url.startsWith("http")
                || request.getMimeType() == null || filter.isFilter(request.getMimeType())) {
            // Because this loader is last, the next stage normally returns null and WebView loads
            // the request itself.
            return chain.process(request);
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            // header() replaces any Cookie header copied from WebView with CookieManager's value.
            builder.header("Cookie", cookie);
        }
        // try-with-resources closes the response after the body has been read.
        try (Response response = execute(builder)) {
            if (!response.isSuccessful()) {
                // Covers real error statuses and the 504 returned for a cache miss while offline.
                return null;
            }
            MediaType type = response.body().contentType();
            Charset charset = type != null ? type.charset() : null;
            Map<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                // For a repeated header, only its last value is kept.
                headers.put(name, response.header(name));
            }
            // A Content-Type of text/css; charset=utf-8 gives mime text/css and encoding UTF-8;
            // without a charset, UTF-8 is assumed.
            return new WebResource(response.code(), response.message().isEmpty() ? "OK" : response.message(),
                    type != null ? type.type() + "/" + type.subtype() : request.getMimeType(),
                    charset != null ? charset.name() : "UTF-8", headers, response.body().bytes());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A second IOException propagates to load, which then returns null.
     */
    private Response execute(Request.Builder builder) throws IOException {
        try {
            return client.newCall(builder.build()).execute();
        } catch (IOException e) {
            //网络不可用：只取缓存，没有缓存时返回 504
            return client.newCall(builder.cacheControl(CacheControl.FORCE_CACHE).build()).execute();
        }
    }

    public void close() {
        try {
            client.cache().close();
        } catch (IOException ignored) {
        }
    }
}
