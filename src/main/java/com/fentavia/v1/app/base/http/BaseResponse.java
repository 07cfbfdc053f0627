/*
 * Gson target for the server's response envelope; isOk is true only when code equals the string
 * "200".
 */
package com.fentavia.v1.app.base.http;

/**
 * 接口统一返回格式 {"code": "200", "msg": "…", "data": …}
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T data;

    public boolean isOk() {
        return "200".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
