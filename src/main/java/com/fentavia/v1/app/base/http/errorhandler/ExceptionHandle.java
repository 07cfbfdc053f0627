/*
 * Maps any Throwable from a request to a ResponeThrowable that carries a code string and a
 * user-facing message, checking types in a fixed order. Server failures keep their own code and
 * msg. HTTP, parse, timeout, connection and SSL failures get one of the fixed codes declared
 * below.
 */
package com.fentavia.v1.app.base.http.errorhandler;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 把请求中的各种异常转换为带可读提示的 ResponeThrowable
 */
public class ExceptionHandle {

    /**
     * These local codes share the String code field with server codes carried by
     * ResponseThrowable, so handlers compare all of them as strings.
     */
    public static final String UNKNOWN = "1000";
    public static final String PARSE_ERROR = "1001";
    public static final String NETWORK_ERROR = "1002";
    public static final String HTTP_ERROR = "1003";
    public static final String SSL_ERROR = "1005";
    public static final String TIMEOUT_ERROR = "1006";

    public static ResponeThrowable handleException(Throwable e) {
        // Checked first, so a server failure keeps the server's code and msg instead of a local
        // one.
        if (e instanceof ResponseThrowable) {
            ResponseThrowable server = (ResponseThrowable) e;
            return new ResponeThrowable(e, server.code, server.msg);
        } else if (e instanceof HttpException) {
            // For example, a 502 response yields code 1003 with 502 shown in the message.
            int status = ((HttpException) e).code();
            return new ResponeThrowable(e, HTTP_ERROR, "服务器异常（" + status + "），请稍后重试");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof IllegalStateException) {
            //Retrofit 的 Gson 转换器直接抛出 JsonReader 的 IllegalStateException
            return new ResponeThrowable(e, PARSE_ERROR, "数据解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "无法连接服务器，请检查网络或服务器地址");
        } else if (e instanceof SSLException) {
            return new ResponeThrowable(e, SSL_ERROR, "证书验证失败");
        } else if (e instanceof IOException) {
            // SocketTimeoutException, ConnectException, UnknownHostException and SSLException all
            // extend IOException, so their branches must stay above this generic one.
            return new ResponeThrowable(e, NETWORK_ERROR, "网络异常，请稍后重试");
        }
        // Any other type, including exceptions thrown by the app's own code in the chain, ends
        // here.
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponeThrowable extends Exception {
        public String code;
        /**
         * Holds the same text that the constructor also passes to super, so getMessage() returns
         * it too.
         */
        public String message;

        public ResponeThrowable(Throwable throwable, String code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
