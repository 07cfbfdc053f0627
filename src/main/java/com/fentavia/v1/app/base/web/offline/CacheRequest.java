/*
 * Immutable description of one WebView resource request, as FastWebView builds it and interceptors
 * read it: URL, HTTP method, guessed MIME type and request headers.
 */
package com.fentavia.v1.app.base.web.offline;

import java.util.Map;

/**
 * 一次资源请求；mimeType 由链接扩展名推得，可能为 null
 */
public class CacheRequest {

    private final String url;
    private final String method;
    private final String mimeType;
    private final Map<String, String> headers;

    public CacheRequest(String url, String method, String mimeType, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.mimeType = mimeType;
        // Headers are stored as passed, and CacheLoader copies every entry onto its OkHttp
        // request.
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
