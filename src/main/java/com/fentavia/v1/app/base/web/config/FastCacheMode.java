package com.fentavia.v1.app.base.web.config;

/**
 * NORMAL：按 HTTP 缓存头把资源缓存在 CacheConfig 的目录里，断网时用已缓存的副本
 */
public enum FastCacheMode {
    NORMAL
}
