/*
 * Describes one item in a pocket view: ids, sn, type, name, images, grid row and column, a color,
 * an abnormal status, a squirt count and its detection data, plus two flags the view sets. It is
 * Serializable and implements IPickerViewData by returning its name. String getters turn null into
 * an empty string, with squirtCount as the one exception.
 */
package com.fentavia.v1.app.entity;

import com.fentavia.v1.app.base.picker.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

public class PocketItemEntity implements Serializable, IPickerViewData {

    private String userId;
    private String id;
    private String sn;
    private String type;
    private String name;
    private String pocketImg;
    /**
     * Row and column are kept as Strings, and the getters return an empty string when they are
     * unset, so converting them to numbers needs a guard for that case.
     */
    private String rowNum;
    private String columnNum;
    private String colorValue;
    private String abnormalStatus;
    private String squirtCount;

    /**
     * Declared as ArrayList rather than List. The getter creates and stores an empty list when
     * null, so items added through getDetectionDataList stay on this object.
     */
    private ArrayList<DetectionEntity> detectionDataList;
    private String  valveImg1;//阀img
    private String  valveImg2;//阀img

    //视图使用
    private boolean isChecked;
    /**
     * Neither this flag nor isChecked is transient, so both are serialized along with the data
     * fields.
     */
    private boolean isAnimation;

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn==null?"":sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getColorValue() {
        return colorValue==null?"":colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getAbnormalStatus() {
        return abnormalStatus==null?"":abnormalStatus;
    }

    public void setAbnormalStatus(String abnormalStatus) {
        this.abnormalStatus = abnormalStatus;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRowNum() {
        return rowNum==null?"":rowNum;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public String getColumnNum() {
        return columnNum==null?"":columnNum;
    }

    public void setColumnNum(String columnNum) {
        this.columnNum = columnNum;
    }

    /**
     * Defaults to "0" instead of an empty string, so a caller that parses the count as a number
     * gets zero when it was never set.
     */
    public String getSquirtCount() {
        return squirtCount==null?"0":squirtCount;
    }

    public void setSquirtCount(String squirtCount) {
        this.squirtCount = squirtCount;
    }


    public ArrayList<DetectionEntity> getDetectionDataList() {
        if (detectionDataList==null){
            detectionDataList=new ArrayList<>();
        }
        return detectionDataList;
    }

    public void setDetectionDataList(ArrayList<DetectionEntity> detectionDataList) {
        this.detectionDataList = detectionDataList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }

    public String getPocketImg() {
        return pocketImg==null?"":pocketImg;
    }

    public void setPocketImg(String pocketImg) {
        this.pocketImg = pocketImg;
    }

    public String getValveImg1() {
        return valveImg1==null?"":valveImg1;
    }

    public void setValveImg1(String valveImg1) {
        this.valveImg1 = valveImg1;
    }

    public String getValveImg2() {
        return valveImg2==null?"":valveImg2;
    }

    public void setValveImg2(String valveImg2) {
        this.valveImg2 = valveImg2;
    }

    /**
     * Returns getName(), so a missing name shows as an empty string rather than null.
     */
    @Override
    public String getPickerViewText() {
        return getName();
    }
}
