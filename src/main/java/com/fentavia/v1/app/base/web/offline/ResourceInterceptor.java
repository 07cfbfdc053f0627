package com.fentavia.v1.app.base.web.offline;

import com.fentavia.v1.app.base.web.WebResource;

/**
 * 资源拦截器：返回资源，或 chain.process(...) 交给下一个；返回 null 表示由 WebView 自己加载
 */
public interface ResourceInterceptor {
    WebResource load(Chain chain);
}
