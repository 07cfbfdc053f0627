/*
 * Immutable holder for a response from the interceptor chain. FastWebView copies each field into a
 * WebResourceResponse, and the map and byte array are kept as passed, not copied.
 */
package com.fentavia.v1.app.base.web;

import java.util.Map;

/**
 * 拦截链返回的资源
 */
public class WebResource {

    private final int responseCode;
    /**
     * Passed to WebResourceResponse, which rejects an empty phrase; CacheLoader substitutes OK in
     * that case.
     */
    private final String reasonPhrase;
    private final String mimeType;
    private final String encoding;
    private final Map<String, String> responseHeaders;
    /**
     * The full response body, which FastWebView wraps in a ByteArrayInputStream.
     */
    private final byte[] originBytes;

    public WebResource(int responseCode, String reasonPhrase, String mimeType, String encoding,
                       Map<String, String> responseHeaders, byte[] originBytes) {
        this.responseCode = responseCode;
        this.reasonPhrase = reasonPhrase;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.responseHeaders = responseHeaders;
        this.originBytes = originBytes;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public byte[] getOriginBytes() {
        return originBytes;
    }
}
