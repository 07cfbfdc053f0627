// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.components;

/** 图表说明文字（应用总是关闭它，不绘制） */
public class Description extends ComponentBase {
}
