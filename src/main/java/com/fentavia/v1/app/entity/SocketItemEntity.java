/*
 * Holds one value with its target id and unit, all kept as Strings. Each getter returns an empty
 * string when its field is null, so callers never receive null.
 */
package com.fentavia.v1.app.entity;

public class SocketItemEntity {
    private String value;
    private String targetUnit;
    private String targetId;

    public String getTargetId() {
        return targetId==null?"":targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetUnit() {
        return targetUnit==null?"":targetUnit;
    }

    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public String getValue() {
        return value==null?"":value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
