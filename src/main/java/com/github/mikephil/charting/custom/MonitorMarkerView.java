/*
 * Fills the three text views of a marker layout from the highlighted entry. The name, unit and
 * time come from its DataEntity, and the number comes from the entry's y value. When the entry
 * carries no DataEntity an empty one is used, so the name and time are null and no unit is
 * appended.
 */
package com.github.mikephil.charting.custom;

import android.content.Context;
import android.widget.TextView;

import com.fentavia.v1.app.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.DataEntity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * 折线图选中点的提示：检测项名称、数值+单位、检测时间（都来自点携带的 DataEntity）
 */
public class MonitorMarkerView extends MarkerView {
    private final TextView nameTv;
    private final TextView valueTv;
    private final TextView timeTv;

    public MonitorMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain these three ids; otherwise the lookups give null and
        // refreshContent fails.
        nameTv = findViewById(R.id.markerNameTv);
        valueTv = findViewById(R.id.markerValueTv);
        timeTv = findViewById(R.id.markerTimeTv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        DataEntity data = e.getData() instanceof DataEntity ? (DataEntity) e.getData() : new DataEntity();
        nameTv.setText(data.getName());
        // "0.##" keeps at most two decimals and drops trailing zeros: 1.256 shows as 1.26 and 12.0
        // as 12, with the unit appended after.
        valueTv.setText(new DecimalFormat("0.##").format(e.getY()) + (data.getUnit() == null ? "" : data.getUnit()));
        timeTv.setText(data.getFullTime());
        // Called after the texts are set so the base MarkerView measures and lays out the updated
        // content.
        super.refreshContent(e, highlight);
    }
}
