/*
 * Holds the data for one home screen load: a user count, a list of abnormality levels, a list of
 * CatcherEntity items and seven StatisticsEntity lists for the bottom statistics area. Each list
 * getter creates and stores an empty ArrayList when its field is null, so callers can iterate or
 * add without null checks, and items they add stay in this object. Setters store the given
 * reference as is, so the caller and this object share that list afterwards.
 */
package com.fentavia.v1.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据源
 *
 */
public class IndexListInfo {

    /**
     * Primitive int, so it reads 0 until setUserNum is called; there is no separate "not set"
     * state.
     */
    private int userNum;//用户数
    /******************* 右侧模块 ********************/
    private List<AbnormalEntity> abnormalityLevels;//异常等级

    /******************* 中间模块 ********************/
    private List<CatcherEntity> catcherList;//柱塞泵

    /******************* 底部统计模块 ********************/
    private List<StatisticsEntity> industryStatisticsData;//行业分布
    /**
     * These lists share the StatisticsEntity element type, so each entry carries a name, num,
     * value and colorValue whatever the list stands for.
     */
    private List<StatisticsEntity> regionStatisticsData;//发货区域
    private List<StatisticsEntity> catcherStatisticsData;//柱塞泵
    private List<StatisticsEntity> pocketStatisticsData;//压力马达
    private List<StatisticsEntity> catcherStatusNum;//柱塞泵状态分析
    private List<StatisticsEntity> pocketStatusNum;//马达状态分析
    private List<StatisticsEntity> valveStatusNum;//阀状态分析

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    /**
     * Creates the list on first read. A later setAbnormalityLevels(null) empties it, and the next
     * call creates a fresh empty list.
     */
    public List<AbnormalEntity> getAbnormalityLevels() {
        if (abnormalityLevels==null){
            abnormalityLevels=new ArrayList<>();
        }
        return abnormalityLevels;
    }

    public void setAbnormalityLevels(List<AbnormalEntity> abnormalityLevels) {
        this.abnormalityLevels = abnormalityLevels;
    }

    /**
     * Two calls with no setter in between return the same list object, so additions made through
     * one call are seen by the next.
     */
    public List<CatcherEntity> getCatcherList() {
        if (catcherList==null){
            catcherList=new ArrayList<>();
        }
        return catcherList;
    }

    public void setCatcherList(List<CatcherEntity> catcherList) {
        this.catcherList = catcherList;
    }

    public List<StatisticsEntity> getIndustryStatisticsData() {
        if (industryStatisticsData==null){
            industryStatisticsData=new ArrayList<>();
        }
        return industryStatisticsData;
    }

    public void setIndustryStatisticsData(List<StatisticsEntity> industryStatisticsData) {
        this.industryStatisticsData = industryStatisticsData;
    }

    public List<StatisticsEntity> getRegionStatisticsData() {
        if (regionStatisticsData==null){
            regionStatisticsData=new ArrayList<>();
        }
        return regionStatisticsData;
    }

    public void setRegionStatisticsData(List<StatisticsEntity> regionStatisticsData) {
        this.regionStatisticsData = regionStatisticsData;
    }

    public List<StatisticsEntity> getCatcherStatisticsData() {
        if (catcherStatisticsData==null){
            catcherStatisticsData=new ArrayList<>();
        }
        return catcherStatisticsData;
    }

    public void setCatcherStatisticsData(List<StatisticsEntity> catcherStatisticsData) {
        this.catcherStatisticsData = catcherStatisticsData;
    }

    public List<StatisticsEntity> getPocketStatisticsData() {
        if (pocketStatisticsData==null){
            pocketStatisticsData=new ArrayList<>();
        }
        return pocketStatisticsData;
    }

    public void setPocketStatisticsData(List<StatisticsEntity> pocketStatisticsData) {
        this.pocketStatisticsData = pocketStatisticsData;
    }

    public List<StatisticsEntity> getCatcherStatusNum() {
        if (catcherStatusNum==null){
            catcherStatusNum=new ArrayList<>();
        }
        return catcherStatusNum;
    }

    public void setCatcherStatusNum(List<StatisticsEntity> catcherStatusNum) {
        this.catcherStatusNum = catcherStatusNum;
    }

    public List<StatisticsEntity> getPocketStatusNum() {
        if (pocketStatusNum==null){
            pocketStatusNum=new ArrayList<>();
        }
        return pocketStatusNum;
    }

    public void setPocketStatusNum(List<StatisticsEntity> pocketStatusNum) {
        this.pocketStatusNum = pocketStatusNum;
    }

    public List<StatisticsEntity> getValveStatusNum() {
        if (valveStatusNum==null){
            valveStatusNum= new ArrayList<>();
        }
        return valveStatusNum;
    }

    /**
     * Passing null is accepted; the getter replaces it with an empty list on the next read.
     */
    public void setValveStatusNum(List<StatisticsEntity> valveStatusNum) {
        this.valveStatusNum = valveStatusNum;
    }
}
