/*
 * Wraps one message string; getMessage returns an empty string when constructed with null.
 */
package com.fentavia.v1.app.entity;

public class MessageEvent  {
    private String message;



    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message==null?"":message;
    }
}
