/*
 * Shows monitoring data for one valve point: a line chart of readings, its status, the current
 * value and a list of related messages. The identifiers from the launching intent and the chosen
 * period are sent to valveDetectionQuery. Its result feeds setData for the chart and setMsgData
 * for the list. The radio group sets dateType to today, this week or this month, switches the
 * x-axis label formatter and caption, and then queries again. dateType is the state shared by the
 * listener, initLineChart, the query and the chart entries; initData configures the chart before
 * it triggers any query.
 */
package com.fentavia.v1.app.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.custom.DaysAxisValueFormatter;
import com.github.mikephil.charting.custom.HourAxisValueFormatter;
import com.github.mikephil.charting.custom.MonitorMarkerView;
import com.github.mikephil.charting.data.DataEntity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.adapter.Message2Adapter;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.databinding.ActMoitorBinding;
import com.fentavia.v1.app.entity.MessageEntity;
import com.fentavia.v1.app.entity.MonitorEntity;
import com.fentavia.v1.app.entity.TrendEntity;
import com.fentavia.v1.app.utils.SpanUtils;
import com.fentavia.v1.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电磁阀监测详情
 */
public class MonitorDetailAct extends BaseActivity<ActMoitorBinding, ToolbarViewModel> {
    /**
     * Identifiers read from the intent and passed unchanged to every query; missing extras leave
     * them null.
     */
    private String kpiId;
    private String collectorUid;
    private String port;
    private String dataType;
    private String name;
    private Message2Adapter messageAdapter;
    /**
     * Period sent to the server and attached to each chart point; it starts as "today" to match
     * the day button and the hour formatter chosen in initLineChart.
     */
    private String dateType = "today";


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewDataBinding.monitorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button sets the period, a matching x-axis formatter and the axis caption:
                // the day view uses hours, while week and month both use days.
                if (checkedId == R.id.monitorDayRb) {
                    dateType = "today";
                    viewDataBinding.chart.getXAxis().setValueFormatter(new HourAxisValueFormatter(viewDataBinding.chart));
                    viewDataBinding.timeTypeTv.setText("时间(时/分/秒)");

                } else if (checkedId == R.id.monitorWeekRb) {
                    dateType = "thisWeek";
                    viewDataBinding.chart.getXAxis().setValueFormatter(new DaysAxisValueFormatter(viewDataBinding.chart));
                    viewDataBinding.timeTypeTv.setText("日期(天)");

                } else if (checkedId == R.id.monitorMouthRb) {
                    dateType = "thisMonth";
                    viewDataBinding.chart.getXAxis().setValueFormatter(new DaysAxisValueFormatter(viewDataBinding.chart));
                    viewDataBinding.timeTypeTv.setText("日期(天)");

                }
                // Reloads after every change of checked button.
                valveDetectionQuery();
            }
        });
    }

    @Override
    public void initParam() {
        if (getIntent() != null) {
            collectorUid = getIntent().getStringExtra("collectorUid");
            kpiId = getIntent().getStringExtra("kpiId");
            port = getIntent().getStringExtra("port");
            dataType = getIntent().getStringExtra("dataType");
            name = getIntent().getStringExtra("name");
        }
    }

    @Override
    public void initData() {
        viewModel.setTitleText("电磁阀监测");
        viewDataBinding.msgRv.setLayoutManager(new LinearLayoutManager(this));
        initLineChart(viewDataBinding.chart);
        // Clicking the day button fires the listener only if that changes the checked button; the
        // query below is sent in either case.
        viewDataBinding.monitorDayRb.performClick();
        viewDataBinding.valueTv.setText(name);
        viewDataBinding.timeTypeTv.setText("时间(时/分/秒)");
        valveDetectionQuery();
    }

    private void valveDetectionQuery() {
        NetworkApi.valveDetectionQuery(dateType, collectorUid, kpiId, port, dataType)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<MonitorEntity>() {
                    @Override
                    public void onResult(MonitorEntity data, String... msg) {
                        // Runs before the null check because setData itself clears the chart when
                        // data is null.
                        setData(viewDataBinding.chart, data);
                        if (data != null) {
                            viewDataBinding.statusTv.setText(new SpanUtils()
                                    .append("状态：")
                                    .append(data.getStatus())
                                    .setForegroundColor(Color.parseColor(data.getColorValue()))
                                    .create());
                            // The value line and the chart caption both start with the server's
                            // target name; for example, a name "Flow" and unit "L" give the
                            // caption "Flow(L)".
                            viewDataBinding.numTv.setText(data.getDetectionTargetName() + "：" + data.getDetectionValue());
                            viewDataBinding.chartLabelTv.setText(data.getDetectionTargetName() + "(" + data.getDetectionUnit() + ")");
                            viewDataBinding.bottomTv.setText(data.getValvePosition());
                            // The message list is replaced with whatever list the server sent with
                            // this result.
                            setMsgData(data.getMessageList());

                        }

                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure the chart and texts keep what the last successful result put
                        // there.
                        ToastUtil.showShort(responeThrowable.message);
                    }
                }));
    }

    @Override
    public void onRetryBtnClick() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_moitor;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Sets up the chart with horizontal zoom only and dragging in both directions. It has a white
     * bottom x-axis with exactly five labels, a dashed-grid left axis with at most six labels, no
     * right axis and no legend.
     */
    private void initLineChart(LineChart mChart) {
        MonitorMarkerView marker = new MonitorMarkerView(this, R.layout.custom_marker_view);
        marker.setChartView(mChart); // For bounds control
        mChart.setNoDataText("暂无数据");
        mChart.setMarker(marker); // Set the marker to the chart
        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow_bg));
        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        mChart.setDrawGridBackground(true);
        // enable scaling and dragging
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setDragXEnabled(true);
        mChart.setDragYEnabled(true);
        mChart.setAutoScaleMinMaxEnabled(true);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(5, true);
        xAxis.setAvoidFirstLastClipping(true);
        // When called from initData, dateType is still its initial "today", so the hour formatter
        // is chosen.
        if (dateType.equals("today")) {
            xAxis.setValueFormatter(new HourAxisValueFormatter(mChart));
        } else {
            xAxis.setValueFormatter(new DaysAxisValueFormatter(mChart));

        }
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisMaxLabels(6);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawLimitLinesBehindData(false);

        // draw points over time
        mChart.animateX(1500);

        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);

    }

    /**
     * Turns the server's readings into one line data set, reusing the chart's existing set on
     * later calls so only its points change, and clears the chart when there are no readings.
     */
    private void setData(LineChart chart, MonitorEntity data) {
        int color = ContextCompat.getColor(this, R.color.blue_30B0FF);
        List<TrendEntity> datas = new ArrayList<>();
        if (data != null) {
            datas.addAll(data.getData());
        }

        ArrayList<Entry> values = new ArrayList<>();


        // Both bounds start at 0, so the maximum never drops below 0 and the minimum never rises
        // above it.
        float maxValue = 0;
        float minValue = 0;
        if (!datas.isEmpty()) {

            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getDetectionFloatValue() > maxValue) {
                    maxValue = datas.get(i).getDetectionFloatValue();
                }
                if (datas.get(i).getDetectionFloatValue() < minValue) {
                    minValue = datas.get(i).getDetectionFloatValue();
                }
                // The x value is the list index, so points are evenly spaced whatever their times;
                // the attached DataEntity carries the period, both time fields, the target name
                // and the unit with each point.
                DataEntity dataEntity = new DataEntity(dateType, datas.get(i).getDetectionTime(), datas.get(i).getFullTime(),
                        data.getDetectionTargetName(), data.getDetectionUnit());
                values.add(new Entry(i, datas.get(i).getDetectionFloatValue(), dataEntity));
            }
            // The axis gets 50% headroom above the maximum and 50% of the minimum's size below it:
            // readings 2 and 8 give an axis from 0 to 12, and readings -4 and 6 give -6 to 9.
            chart.getAxisLeft().setAxisMaximum(maxValue * 1.5f);
            chart.getAxisLeft().setAxisMinimum(minValue - (Math.abs(minValue) * 0.5f));


            LineDataSet set1;

            // On later calls the first existing set gets the new entries, and the set, the data
            // and the chart are notified in that order so ranges are recomputed; styling from the
            // first call is kept.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                set1.setEntries(values);
                set1.notifyDataSetChanged();
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();

            } else {
                // create a dataset and give it a type
                set1 = new LineDataSet(values, "");
                // First call only: the set is styled here and wrapped in a new LineData.
                set1.setDrawValues(false);
                set1.setValueTextColor(Color.WHITE);
                set1.setColor(color);
                set1.setCircleColor(color);
                set1.setLineWidth(1f);
                set1.setCircleRadius(2f);
                set1.setDrawFilled(true);
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        // The fill reaches down to the left-axis minimum read at draw time, so it
                        // follows the minimum set on each update.
                        return chart.getAxisLeft().getAxisMinimum();
                    }
                });

                // On API 18 and above, the area under the line gets a top-to-bottom gradient from
                // the line colour to white; older versions get a flat fill.
                if (Utils.getSDKInt() >= 18) {
                    int[] colors = new int[]{color, Color.WHITE};

                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    // mutate() gives this drawable its own state before the alpha of 90 out of 255
                    // is applied.
                    gradientDrawable.mutate();
                    gradientDrawable.setAlpha(90);
                    set1.setFillDrawable(gradientDrawable);
                } else {
                    set1.setFillColor(color);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the data sets

                // create a data object with the data sets
                LineData lineData = new LineData(dataSets);
                // set data
                chart.setData(lineData);
            }
            chart.invalidate();
        } else {
            // With no readings the chart is emptied, which shows the no-data text set in
            // initLineChart.
            chart.clear();
        }


    }


    private void setMsgData(List<MessageEntity> messageList) {
        // The adapter is made on the first result and attached to the list; later results swap its
        // data and refresh the whole list.
        if (messageAdapter == null) {
            messageAdapter = new Message2Adapter(this, messageList, "monitor");
            viewDataBinding.msgRv.setAdapter(messageAdapter);
        } else {
            messageAdapter.setDataSource(messageList);
            messageAdapter.notifyDataSetChanged();
        }
    }
}
