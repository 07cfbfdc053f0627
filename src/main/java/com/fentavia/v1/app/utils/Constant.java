/*
 * String keys naming the stored account info, host and web token values.
 */
package com.fentavia.v1.app.utils;

public class Constant {
    // 用户信息key
    public static final String ACCOUNT_INFO_KEY = "accountInfo";
    // host
    public static final String HOST_KEY = "host";
    // web token
    public static final String TOKEN_KEY = "webToken";
}
