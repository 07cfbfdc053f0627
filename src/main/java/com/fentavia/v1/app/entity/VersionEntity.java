/*
 * Carries one app version record: name, version string, download location, publish time, change
 * notes and a force-update flag. String getters return "" for null fields. forceFlag is a
 * primitive int, so it reads 0 when never set.
 */
package com.fentavia.v1.app.entity;

public class VersionEntity {

    /**
     * appName : 测试app
     * currentVersion : 0.0.2
     * downloadUrl : 下载地址
     * publishTime : 发布时间
     * updateContent : 01.优化xxx
     * 02.修复xxx
     * forceFlag : 1
     */

    /**
     * 版本名称
     */
    private String appName;

    /**
     * 版本号
     */
    private String currentVersion;

    /**
     * 下载路径
     */
    private String downloadUrl;

    /**
     * 发布时间
     */
    private String publishTime;

    /**
     * 描述
     */
    private String updateContent;

    /**
     * 是否强制更新标识
     */
    private int forceFlag;

    public String getAppName() {
        return appName == null ? "" :appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCurrentVersion() {
        return currentVersion == null ? "" :currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Returns "" rather than null when no download location was given, so callers must test for
     * emptiness before using it.
     */
    public String getDownloadUrl() {
        return downloadUrl == null ? "" :downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPublishTime() {
        return publishTime == null ? "" :publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUpdateContent() {
        return updateContent == null ? "" :updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /**
     * There is no null case here. An absent flag reads as 0, which callers cannot tell apart from
     * an explicit 0 in the data.
     */
    public int getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }
}
