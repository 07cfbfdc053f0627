/*
 * Groups a position string with a list of messages and a list of StatisticsEntity values. The
 * position reads as empty when unset. Both lists are created empty and stored on first read, so
 * items added through the getters stay attached to this object. A setter given null resets that
 * list until the next read.
 */
package com.fentavia.v1.app.entity;

import java.util.ArrayList;
import java.util.List;

public class
SquirtAnalysisEntity {

    private String position;
    private List<MessageEntity> messageList;
    private List<StatisticsEntity> statisticsData;

    public String getPosition() {
        return position==null?"":position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<MessageEntity> getMessageList() {
        if (messageList==null){
            messageList=new ArrayList<>();
        }
        return messageList;
    }

    public void setMessageList(List<MessageEntity> messageList) {
        this.messageList = messageList;
    }

    public List<StatisticsEntity> getStatisticsData() {
        if (statisticsData==null){
            statisticsData=new ArrayList<>();
        }
        return statisticsData;
    }

    public void setStatisticsData(List<StatisticsEntity> statisticsData) {
        this.statisticsData = statisticsData;
    }
}
