/*
 * Holds one page of message rows with a total. rows is created empty on first read when null, and
 * total is a String that reads as empty when absent.
 */
package com.fentavia.v1.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * app 消息table
 *
 */
public class MessageList {
    private List<MessageEntity> rows;
    private String total;

    public List<MessageEntity> getRows() {
        if (rows==null){
            rows=new ArrayList<>();
        }
        return rows;
    }

    public void setRows(List<MessageEntity> rows) {
        this.rows = rows;
    }

    public String getTotal() {
        return total==null?"":total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
