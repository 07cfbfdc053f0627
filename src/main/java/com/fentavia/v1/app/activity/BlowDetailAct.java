/*
 * Shows the blow analysis for one device: a bar chart of counts per item and a list of messages,
 * both filled from one squirtAnalysis response. initParam reads the device id and title from the
 * launching intent. initData prepares the list and chart and requests the "today" range. The radio
 * group rewrites dateType and requests again, so the shared dateType field always holds the range
 * of the latest request. The chart is built once and later responses swap its values in place, and
 * the message adapter is likewise created once and reused.
 */
package com.fentavia.v1.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.custom.MyMarkerView;
import com.github.mikephil.charting.custom.StringAxisValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.adapter.Message2Adapter;
import com.fentavia.v1.app.base.bus.Messenger;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.databinding.ActBloweBinding;
import com.fentavia.v1.app.entity.MessageEntity;
import com.fentavia.v1.app.entity.SquirtAnalysisEntity;
import com.fentavia.v1.app.entity.StatisticsEntity;
import com.fentavia.v1.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 喷吹详情
 */
public class BlowDetailAct extends BaseActivity<ActBloweBinding, ToolbarViewModel> {

    /**
     * Sent with every squirtAnalysis request; null if the intent lacked a "deviceId" extra.
     */
    private String deviceId;
    private String title;
    /**
     * Range key sent to the server; the radio listener sets it to "today", "thisWeek" or
     * "thisMonth", and it starts as "today" to match the day button clicked in initData.
     */
    private String dateType = "today";
    /**
     * Null until the first response arrives; setMsgData creates it then and reuses it afterwards.
     */
    private Message2Adapter messageAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_blowe;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Any change of the checked button stores the matching range key and reloads chart and
        // messages for it; an id matching none of the three buttons keeps the previous key but
        // still reloads.
        viewDataBinding.monitorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.monitorDayRb) {
                    dateType = "today";

                } else if (checkedId == R.id.monitorWeekRb) {
                    dateType = "thisWeek";
                } else if (checkedId == R.id.monitorMouthRb) {
                    dateType = "thisMonth";
                }
                //喷吹分析
                squirtAnalysis();
            }
        });

        //多消息
        viewDataBinding.moreTv.setOnClickListener(view -> {
            // Closes this screen and the trend chart screen, then posts the "message" token with
            // no payload through Messenger for whatever subscribes to it.
            AppManager.getAppManager().finishActivity(BlowDetailAct.class);
            AppManager.getAppManager().finishActivity(TrendChartAct.class);
            Messenger.getDefault().sendNoMsg("message");
        });


    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        if (getIntent() != null) {
            // Both extras stay null when absent; title is then simply not shown and deviceId is
            // sent as null.
            deviceId = getIntent().getStringExtra("deviceId");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    public void initData() {
        viewModel.setTitleText("喷吹分析");

        // The intent title is only a placeholder until a response arrives, because onResult
        // overwrites titleTv with the returned position.
        if (!StringUtils.isEmpty(title)) {
            viewDataBinding.titleTv.setText(title);
        }

        viewDataBinding.msgRv.setLayoutManager(new LinearLayoutManager(this));

        // Clicking the day button makes the radio group's checked state agree with the default
        // "today" range.
        viewDataBinding.monitorDayRb.performClick();

        initView();
        squirtAnalysis();
    }

    @Override
    public void onRetryBtnClick() {

    }


    /***
     * 喷吹分析
     */
    private void squirtAnalysis() {
        // Each response fills the title, chart and list together; a null body changes nothing, and
        // an error only shows its message in a toast, leaving the previous data on screen.
        NetworkApi.squirtAnalysis(dateType, deviceId)
                .compose(NetworkApi.getInstance()
                        .applySchedulers(new BaseObserver<SquirtAnalysisEntity>() {
                            @Override
                            public void onResult(SquirtAnalysisEntity data, String... msg) {
                                if (data != null) {
                                    viewDataBinding.titleTv.setText(data.getPosition());
                                    setData(data.getStatisticsData());
                                    setMsgData(data.getMessageList());
                                }
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable t) {
                                ToastUtil.showShort(t.message);
                            }
                        }));
    }


    private void initView() {
        // One-time chart setup: horizontal zoom and drag only, no description, legend or right
        // axis, white axis text on a drawn grid background, and a left axis that starts at zero.
        viewDataBinding.mBarChart.setNoDataText("暂无数据");
        //设置每个矩形的阴影
        viewDataBinding.mBarChart.setDrawBarShadow(false);
        //是否在图形之上绘制点值
        viewDataBinding.mBarChart.setDrawValueAboveBar(false);
        //表说明
        viewDataBinding.mBarChart.getDescription().setEnabled(false);
        viewDataBinding.mBarChart.setDrawGridBackground(true);

        //缩放
        viewDataBinding.mBarChart.setScaleXEnabled(true);
        viewDataBinding.mBarChart.setScaleYEnabled(false);

        //支持拖动
        viewDataBinding.mBarChart.setDragXEnabled(true);
        viewDataBinding.mBarChart.setDragYEnabled(false);


        //X轴
        XAxis xAxis = viewDataBinding.mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//表格线
        xAxis.setTextColor(Color.WHITE);//文字颜色
        xAxis.setGranularityEnabled(true);
        // The X axis uses a string formatter bound to this chart rather than numeric labels, while
        // the bars are placed at integer x positions 0, 1, 2 and so on by setData.
        xAxis.setValueFormatter(new StringAxisValueFormatter(viewDataBinding.mBarChart));

        //Y轴
        YAxis axisLeft = viewDataBinding.mBarChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setGranularity(1f);
        axisLeft.setTextColor(Color.WHITE);
        // Leaves 30 percent headroom above the top value; setData then sets the maximum
        // explicitly.
        axisLeft.setSpaceTop(30);
        axisLeft.setAxisMinimum(0f);
        viewDataBinding.mBarChart.getAxisRight().setEnabled(false);
        Legend l = viewDataBinding.mBarChart.getLegend();
        l.setEnabled(false);


        // Tapping a bar shows this marker; setChartView lets it know the chart's edges.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(viewDataBinding.mBarChart);  // For bounds control
        viewDataBinding.mBarChart.setMarker(mv);


    }


    /**
     * Turns each statistic into a bar at x equal to its list index, with its count as height and
     * its name attached as entry data, tracking the largest count along the way.
     */
    private void setData(List<StatisticsEntity> dataSource) {
        int max = 0;
        ArrayList<BarEntry> values = new ArrayList<>();
        //XY轴的标签

        for (int i = 0; i < dataSource.size(); i++) {

            if (dataSource.get(i).getNum() > max) {
                max = dataSource.get(i).getNum();
            }

            values.add(new BarEntry(i, dataSource.get(i).getNum(), dataSource.get(i).getName()));

        }

        // Fixes the top of the Y axis at 1.5 times the largest count, for example 8 becomes 12, so
        // the tallest bar fills two thirds of the height.
        viewDataBinding.mBarChart.getAxisLeft().setAxisMaximum(max * 1.5f);

        // On later responses the existing data set gets the new entries and both the data and the
        // chart are told to recompute; only the first response builds the data set, with value
        // labels off and a single bar color.
        if (viewDataBinding.mBarChart.getData() != null &&
                viewDataBinding.mBarChart.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet) viewDataBinding.mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            viewDataBinding.mBarChart.getData().notifyDataChanged();
            viewDataBinding.mBarChart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawValues(false);
            set1.setValueTextColor(Color.WHITE);
            set1.setColor(Color.parseColor("#FF8A98DD"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            viewDataBinding.mBarChart.setData(data);
        }
        // Redraws the chart in both branches.
        viewDataBinding.mBarChart.invalidate();
    }

    /***
     * 消息
     * @param dataSource
     */
    private void setMsgData(List<MessageEntity> dataSource) {

        // The first list creates the adapter in "blow" mode and attaches it; later lists replace
        // its data and refresh every row.
        if (messageAdapter == null) {
            messageAdapter = new Message2Adapter(this, dataSource, "blow");
            viewDataBinding.msgRv.setAdapter(messageAdapter);

        } else {
            messageAdapter.setDataSource(dataSource);
            messageAdapter.notifyDataSetChanged();
        }

    }

}
