/*
 * Bar-chart marker that reuses the three-view marker layout and hides the time view once at
 * construction. The name is the entry's data when that is a String, otherwise blank. The count is
 * y cast to int, which truncates, so 3.9 shows as 3.
 */
package com.github.mikephil.charting.custom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentavia.v1.app.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 柱状图选中柱的提示：名称（柱子携带的字符串）和次数
 */
public class MyMarkerView extends MarkerView {
    private final TextView nameTv;
    private final TextView valueTv;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        nameTv = findViewById(R.id.markerNameTv);
        valueTv = findViewById(R.id.markerValueTv);
        // GONE rather than INVISIBLE, so the unused time view takes no space in the marker.
        findViewById(R.id.markerTimeTv).setVisibility(View.GONE);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        nameTv.setText(e.getData() instanceof String ? (String) e.getData() : "");
        valueTv.setText("次数：" + (int) e.getY());
        super.refreshContent(e, highlight);
    }
}
