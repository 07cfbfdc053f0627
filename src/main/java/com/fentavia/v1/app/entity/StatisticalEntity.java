/*
 * Holds two named StatisticsEntity series next to a valve number. The names and the valve number
 * read as empty strings when unset, and each series list is created empty and stored on first
 * read.
 */
package com.fentavia.v1.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态检测
 *
 */
public class StatisticalEntity {

    private String valveNum;//阀

    /**
     * The One and Two series follow the same pattern: a name paired with its data list, each set
     * on its own. Nothing here keeps a name and its list in step or checks that both are present.
     */
    private String statisticsOneName;//状态检测项 从1开始
    private List<StatisticsEntity> statisticsOneData;
    private String statisticsTwoName;//状态检测项 从1开始
    private List<StatisticsEntity> statisticsTwoData;

    public String getStatisticsOneName() {
        return statisticsOneName==null?"":statisticsOneName;
    }

    public void setStatisticsOneName(String statisticsOneName) {
        this.statisticsOneName = statisticsOneName;
    }

    public List<StatisticsEntity> getStatisticsOneData() {
        if (statisticsOneData==null){
            statisticsOneData=new ArrayList<>();
        }
        return statisticsOneData;
    }

    public void setStatisticsOneData(List<StatisticsEntity> statisticsOneData) {
        this.statisticsOneData = statisticsOneData;
    }

    public List<StatisticsEntity> getStatisticsTwoData() {
        if (statisticsTwoData==null){
            statisticsTwoData=new ArrayList<>();
        }
        return statisticsTwoData;
    }

    public void setStatisticsTwoData(List<StatisticsEntity> statisticsTwoData) {
        this.statisticsTwoData = statisticsTwoData;
    }

    public String getStatisticsTwoName() {
        return statisticsTwoName==null?"":statisticsTwoName;
    }

    public void setStatisticsTwoName(String statisticsTwoName) {
        this.statisticsTwoName = statisticsTwoName;
    }

    /**
     * valveNum is a String, so an unset value reads as empty, not as zero.
     */
    public String getValveNum() {
        return valveNum==null?"":valveNum;
    }

    public void setValveNum(String valveNum) {
        this.valveNum = valveNum;
    }
}
