/*
 * Holds the MIME types that CacheLoader must not cache; matching is exact and case-sensitive, and
 * adding a type twice has no effect.
 */
package com.fentavia.v1.app.base.web.config;

import java.util.HashSet;
import java.util.Set;

/**
 * 缓存过滤：addMimeType 加入的类型不缓存
 */
public class DefaultMimeTypeFilter {

    private final Set<String> mimeTypes = new HashSet<>();

    public void addMimeType(String mimeType) {
        mimeTypes.add(mimeType);
    }

    public boolean isFilter(String mimeType) {
        return mimeTypes.contains(mimeType);
    }
}
