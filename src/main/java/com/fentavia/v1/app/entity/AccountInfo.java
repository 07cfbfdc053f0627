/*
 * Holds id, user id, user name and phone with no setters. Each getter returns an empty string when
 * its field is null.
 */
package com.fentavia.v1.app.entity;

/**
 * 登录账号信息（本地以Gson保存在 accountInfo 下）
 */
public class AccountInfo {

    private String id;
    private String userId;
    private String userName;
    private String phone;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }
}
