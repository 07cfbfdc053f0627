/*
 * Immutable settings for CacheLoader, built with Builder: the disk cache directory and the MIME
 * type filter.
 */
package com.fentavia.v1.app.base.web.config;

import android.content.Context;

import java.io.File;

/**
 * 网页资源缓存配置：缓存目录与类型过滤
 */
public class CacheConfig {

    private final String cacheDir;
    private final DefaultMimeTypeFilter filter;

    private CacheConfig(String cacheDir, DefaultMimeTypeFilter filter) {
        this.cacheDir = cacheDir;
        this.filter = filter;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public DefaultMimeTypeFilter getFilter() {
        return filter;
    }

    public static class Builder {
        private String cacheDir;
        /**
         * Starts as an empty filter, so no MIME type is excluded unless a filter is set.
         */
        private DefaultMimeTypeFilter filter = new DefaultMimeTypeFilter();

        public Builder(Context context) {
            // The default is a fast_web subfolder of the context's cache directory.
            cacheDir = context.getCacheDir() + File.separator + "fast_web";
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        /**
         * Replaces the whole filter instead of adding to the default one.
         */
        public Builder setExtensionFilter(DefaultMimeTypeFilter filter) {
            this.filter = filter;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(cacheDir, filter);
        }
    }
}
