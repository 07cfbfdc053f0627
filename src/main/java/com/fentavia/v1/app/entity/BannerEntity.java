/*
 * Holds one URL; getUrl returns an empty string instead of null.
 */
package com.fentavia.v1.app.entity;

/**
 * 首页轮播图
 */
public class BannerEntity {

    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }
}
