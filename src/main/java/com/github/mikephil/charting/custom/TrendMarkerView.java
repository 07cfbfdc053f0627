/*
 * Adds nothing to MonitorMarkerView, so trend charts show the same name, value-with-unit and time
 * marker.
 */
package com.github.mikephil.charting.custom;

import android.content.Context;

/**
 * 趋势图选中点的提示，内容与电磁阀监测图相同
 */
public class TrendMarkerView extends MonitorMarkerView {

    public TrendMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
