/*
 * Callbacks for a connection's success, failure and close, and for each received string message.
 */
package com.fentavia.v1.app.socket;

public interface IReceiveMessage {
    //连接成功
    void onConnectSuccess();

    //连接失败
    void onConnectFailed();

    //连接关闭
    void onClose();

    //接收到消息
    void onMessage(String message);
}
