/*
 * Carries a name, count, unit and color string, plus a checked flag changed through setChecked.
 * Each string getter returns an empty string in place of null.
 */
package com.fentavia.v1.app.entity;

/**
 * 异常等级 / 检测类型标签（名称、数量、单位、颜色）
 */
public class AbnormalEntity {

    private String name;
    private int num;
    private String unit;
    private String colorValue;
    //视图使用：是否选中
    private boolean checked;

    public String getName() {
        return name == null ? "" : name;
    }

    public int getNum() {
        return num;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public String getColorValue() {
        return colorValue == null ? "" : colorValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
