/*
 * Exception carrying a server's failure code and message; ExceptionHandle copies both unchanged
 * into its ResponeThrowable.
 */
package com.fentavia.v1.app.base.http.errorhandler;

/**
 * 服务器返回的失败（code 不是成功码），带上 code 与 msg
 */
public class ResponseThrowable extends Exception {

    public String code;
    public String msg;

    public ResponseThrowable(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
