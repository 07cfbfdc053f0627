/*
 * Carries one detection reading as eleven string fields, covering device, target, value, unit,
 * time and related ids. It can travel between screens through Java serialization or through a
 * Parcel. The Parcel constructor and writeToParcel handle the same fields in the same order, and
 * CREATOR lets the framework rebuild instances from that stream. Getters return an empty string
 * for a null field. Only value, unit, last data time and squirt count can be changed after
 * creation.
 */
package com.fentavia.v1.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一项检测数据。作为 PocketItemEntity 的元素需要 Serializable；
 * TrendChartAct 用 getParcelableArrayListExtra 读取，跨进程时列表按元素写入 Parcel，所以同时实现 Parcelable。
 */
public class DetectionEntity implements Serializable, Parcelable {

    private String deviceId;
    private String detectionTargetId;
    private String detectionTargetName;
    private String detectionValue;
    private String detectionUnit;
    private String kpiId;
    private String collectorUid;
    private String port;
    private String dataType;
    private String lastDataTime;
    private String squirtCount;

    public DetectionEntity() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. A Parcel carries no
     * field names, so adding, removing or swapping a field on one side only shifts every later
     * value into the wrong field. A null written with writeString comes back as null from
     * readString, so unset fields survive the round trip.
     */
    protected DetectionEntity(Parcel in) {
        deviceId = in.readString();
        detectionTargetId = in.readString();
        detectionTargetName = in.readString();
        detectionValue = in.readString();
        detectionUnit = in.readString();
        kpiId = in.readString();
        collectorUid = in.readString();
        port = in.readString();
        dataType = in.readString();
        lastDataTime = in.readString();
        squirtCount = in.readString();
    }

    /**
     * Writes the same eleven fields in the constructor's read order. Any new field must go in at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(detectionTargetId);
        dest.writeString(detectionTargetName);
        dest.writeString(detectionValue);
        dest.writeString(detectionUnit);
        dest.writeString(kpiId);
        dest.writeString(collectorUid);
        dest.writeString(port);
        dest.writeString(dataType);
        dest.writeString(lastDataTime);
        dest.writeString(squirtCount);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds instances' rebuild logic through this static CREATOR, for example when a
     * list extra is unpacked element by element. newArray lets it allocate a typed array of the
     * requested size.
     */
    public static final Creator<DetectionEntity> CREATOR = new Creator<DetectionEntity>() {
        @Override
        public DetectionEntity createFromParcel(Parcel in) {
            return new DetectionEntity(in);
        }

        @Override
        public DetectionEntity[] newArray(int size) {
            return new DetectionEntity[size];
        }
    };

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public String getDetectionTargetId() {
        return detectionTargetId == null ? "" : detectionTargetId;
    }

    public String getDetectionTargetName() {
        return detectionTargetName == null ? "" : detectionTargetName;
    }

    public String getDetectionValue() {
        return detectionValue == null ? "" : detectionValue;
    }

    public void setDetectionValue(String detectionValue) {
        this.detectionValue = detectionValue;
    }

    public String getDetectionUnit() {
        return detectionUnit == null ? "" : detectionUnit;
    }

    public void setDetectionUnit(String detectionUnit) {
        this.detectionUnit = detectionUnit;
    }

    public String getKpiId() {
        return kpiId == null ? "" : kpiId;
    }

    public String getCollectorUid() {
        return collectorUid == null ? "" : collectorUid;
    }

    public String getPort() {
        return port == null ? "" : port;
    }

    public String getDataType() {
        return dataType == null ? "" : dataType;
    }

    public String getLastDataTime() {
        return lastDataTime == null ? "" : lastDataTime;
    }

    public void setLastDataTime(String lastDataTime) {
        this.lastDataTime = lastDataTime;
    }

    public void setSquirtCount(String squirtCount) {
        this.squirtCount = squirtCount;
    }
}
