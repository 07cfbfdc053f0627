/*
 * Carries one message record: ids that link it to an abnormality, its level and type, an account,
 * user and device, plus title, content, creation time and a read flag. Each String getter returns
 * an empty string in place of null, so a missing field and an explicitly empty one look the same
 * to callers. The read flag is a primitive boolean and is false until set.
 */
package com.fentavia.v1.app.entity;

/**
 * 消息
 *
 */
public class MessageEntity {
    private String abnormalityId;
    private String abnormalityLevelId;
    private String abnormalityTypeId;
    private String accountId;
    private String content;
    /**
     * createTime is kept as a String, and nothing here parses or checks its format, so ordering or
     * date math has to happen elsewhere.
     */
    private String createTime;
    private String deviceId;
    /**
     * Stored as one String, not a list; this class does no splitting or parsing of it.
     */
    private String devicePIds;
    private boolean hasRead;
    private String id;
    private String title;
    private String userId;

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAbnormalityId() {
        return abnormalityId==null?"":abnormalityId;
    }

    public void setAbnormalityId(String abnormalityId) {
        this.abnormalityId = abnormalityId;
    }

    public String getAbnormalityLevelId() {
        return abnormalityLevelId==null?"":abnormalityLevelId;
    }

    public void setAbnormalityLevelId(String abnormalityLevelId) {
        this.abnormalityLevelId = abnormalityLevelId;
    }

    public String getAbnormalityTypeId() {
        return abnormalityTypeId==null?"":abnormalityTypeId;
    }

    public void setAbnormalityTypeId(String abnormalityTypeId) {
        this.abnormalityTypeId = abnormalityTypeId;
    }

    public String getAccountId() {
        return accountId==null?"":accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeviceId() {
        return deviceId==null?"":deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevicePIds() {
        return devicePIds==null?"":devicePIds;
    }

    public void setDevicePIds(String devicePIds) {
        this.devicePIds = devicePIds;
    }

    /**
     * Any message whose flag was never set reads as false here.
     */
    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
