/*
 * Each Chain knows its position in a shared interceptor list. process hands the request to the
 * interceptor at that position, together with a new Chain one step further on. With [A, B,
 * loader], a request reaches A, then B, then the loader, then null.
 */
package com.fentavia.v1.app.base.web.offline;

import com.fentavia.v1.app.base.web.WebResource;

import java.util.List;

/**
 * 拦截链：process 把请求交给下一个拦截器，链尾返回 null
 */
public class Chain {

    private final List<ResourceInterceptor> interceptors;
    private final int index;
    private final CacheRequest request;

    public Chain(List<ResourceInterceptor> interceptors, int index, CacheRequest request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    public CacheRequest getRequest() {
        return request;
    }

    public WebResource process(CacheRequest request) {
        if (index >= interceptors.size()) {
            return null;
        }
        return interceptors.get(index).load(new Chain(interceptors, index + 1, request));
    }
}
