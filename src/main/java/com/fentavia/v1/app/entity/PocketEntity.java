/*
 * Holds the detail data for one pocket view: lists of abnormal entries and counts, two lists of
 * PocketItemEntity and abnormality levels, each created empty on first read. getOneList and
 * getTwoList split deviceDetectionList at the same cut point, so together they cover each item
 * once, in order.
 */
package com.fentavia.v1.app.entity;

import com.fentavia.v1.app.utils.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 * 马达详情
 */
public class PocketEntity {

    private List<AbnormalEntity> detectionTargetList;// 左边异常item
    private List<AbnormalEntity> abnormalCount;//报警统计
    private List<PocketItemEntity> deviceDetections;// 右边阀item
    private List<PocketItemEntity> deviceDetectionList;//详情数据
    private List<AbnormalEntity> abnormalityLevels;//报警

    public List<PocketItemEntity> getDeviceDetectionList() {
        if (deviceDetectionList==null){
            deviceDetectionList=new ArrayList<>();
        }
        return deviceDetectionList;
    }

    public void setDeviceDetectionList(List<PocketItemEntity> deviceDetectionList) {
        this.deviceDetectionList = deviceDetectionList;
    }

    public List<AbnormalEntity> getDetectionTargetList() {
        if (detectionTargetList==null){
            detectionTargetList=new ArrayList<>();
        }
        return detectionTargetList;
    }

    public void setDetectionTargetList(List<AbnormalEntity> detectionTargetList) {
        this.detectionTargetList = detectionTargetList;
    }

    public List<AbnormalEntity> getAbnormalCount() {
        if (abnormalCount==null){
            abnormalCount=new ArrayList<>();
        }
        return abnormalCount;
    }

    public void setAbnormalCount(List<AbnormalEntity> abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public List<PocketItemEntity> getDeviceDetections() {
        if (deviceDetections==null){
            deviceDetections=new ArrayList<>();
        }
        return deviceDetections;
    }

    public void setDeviceDetections(List<PocketItemEntity> deviceDetections) {
        this.deviceDetections = deviceDetections;
    }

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
     * Chooses the cut as follows: up to 4 items all go to this part, 5 to 8 items give the first 4
     * here, and more than 8 cut at Arith.divRoundUp(size, 2). For example, with 6 items this
     * returns items 0 to 3 and getTwoList returns 4 and 5. With 3 items this returns all 3 and
     * getTwoList returns none.
     */
    public List<PocketItemEntity> getOneList(){
        List<PocketItemEntity> list=new ArrayList<>();
        if (getDeviceDetectionList().size()<=4){
            list.addAll(getDeviceDetectionList());
        }else if (getDeviceDetectionList().size()>4&&getDeviceDetectionList().size()<=8){
            list.addAll(getDeviceDetectionList().subList(0,4));
        }else if (getDeviceDetectionList().size()>8){
            list.addAll(getDeviceDetectionList().subList(0, Arith.divRoundUp(getDeviceDetectionList().size(),2)));
        }
        if (!list.isEmpty()){
            // The isEmpty guard makes an empty deviceDetectionList return an empty list. addAll
            // copies references, so the checked flag lands on the same object held in
            // deviceDetectionList and stays set across calls; it is never cleared here.
            list.get(0).setChecked(true);
        }
        return list;
    }
    public List<PocketItemEntity> getTwoList(){
        List<PocketItemEntity> list=new ArrayList<>();
        // Uses the same cuts as getOneList; with 4 or fewer items it returns an empty list.
        if (getDeviceDetectionList().size()>4&&getDeviceDetectionList().size()<=8){
            list.addAll(getDeviceDetectionList().subList(4,getDeviceDetectionList().size()));
        }else if (getDeviceDetectionList().size()>8){
            list.addAll(getDeviceDetectionList().subList(Arith.divRoundUp(getDeviceDetectionList().size(),2),getDeviceDetectionList().size()));
        }
        return list;
    }
}
