/*
 * Shows up to two line charts of detection trends, one for each DetectionEntity passed in the
 * Intent: entry 0 drives chart1 and entry 1 drives chart2, and further entries are not displayed.
 * initParam reads the extras, then initData sets up each chart with initLineChart and requests its
 * points through tendencyQuery, whose reply reaches setData. Each RadioGroup switches its chart
 * between today, thisWeek and thisMonth, swaps the x-axis formatter between hour and day labels
 * and queries again. firstDateType and secondDateType are shared by the listeners, the query
 * callback and setData, which stamps the range into each point. The toolbar's right action, shown
 * only for the "pocket" type, opens BlowDetailAct for pocketId.
 */
package com.fentavia.v1.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.custom.DaysAxisValueFormatter;
import com.github.mikephil.charting.custom.HourAxisValueFormatter;
import com.github.mikephil.charting.custom.TrendMarkerView;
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
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.databinding.ActTrendBinding;
import com.fentavia.v1.app.entity.DetectionEntity;
import com.fentavia.v1.app.entity.TrendEntity;
import com.fentavia.v1.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/******************************************************************
 * <p>
 * 趋势查询
 * </p>
 *
 ******************************************************************/

public class TrendChartAct extends BaseActivity<ActTrendBinding, ToolbarViewModel> {

    /**
     * "pocket" gives the pocket title and a visible right-hand action; any other value gives the
     * monitoring title with the action hidden.
     */
    private String type;
    private String title;
    /**
     * Only the right toolbar action uses this, forwarding it to BlowDetailAct under the "deviceId"
     * key.
     */
    private String pocketId;
    //默认今天
    private String firstDateType = "today";
    //默认今天
    private String secondDateType = "today";
    /**
     * Detection targets from the Intent: entry 0 feeds chart1 and its radio group, entry 1 feeds
     * chart2, and the rest are ignored.
     */
    private ArrayList<DetectionEntity> entityArrayList;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_trend;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public Object getLoadSirView() {
        return viewDataBinding.contentView;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each change first updates firstDateType and the x-axis formatter and only then queries
        // again, so tendencyQuery reads the new range and the returned points are stamped with it;
        // day keeps hour labels, while week and month both use day labels.
        viewDataBinding.firstRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.firstDayRb) {
                    firstDateType = "today";
                    viewDataBinding.chart1.getXAxis().setValueFormatter(new HourAxisValueFormatter(viewDataBinding.chart1));
                    viewDataBinding.firstUnitTv.setText("时间(时/分/秒)");
                } else if (checkedId == R.id.firstWeekRb) {
                    firstDateType = "thisWeek";
                    viewDataBinding.chart1.getXAxis().setValueFormatter(new DaysAxisValueFormatter(viewDataBinding.chart1));
                    viewDataBinding.firstUnitTv.setText("日期(天)");
                } else if (checkedId == R.id.firstMouthRb) {
                    firstDateType = "thisMonth";
                    viewDataBinding.chart1.getXAxis().setValueFormatter(new DaysAxisValueFormatter(viewDataBinding.chart1));
                    viewDataBinding.firstUnitTv.setText("日期(天)");
                }

                // Queries again only when chart1 has a detection target; with no entities the
                // labels still change but nothing is fetched.
                if (entityArrayList != null && entityArrayList.size() > 0) {
                    tendencyQuery(0, entityArrayList.get(0).getCollectorUid(),
                            entityArrayList.get(0).getKpiId(),
                            entityArrayList.get(0).getPort(),
                            entityArrayList.get(0).getDataType());
                }
            }
        });

        viewDataBinding.secondRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.secondDayRb) {
                    secondDateType = "today";
                    viewDataBinding.chart2.getXAxis().setValueFormatter(new HourAxisValueFormatter(viewDataBinding.chart2));
                    viewDataBinding.secondUnitTv.setText("时间(时/分/秒)");
                } else if (checkedId == R.id.secondWeekRb) {
                    secondDateType = "thisWeek";
                    viewDataBinding.chart2.getXAxis().setValueFormatter(new DaysAxisValueFormatter(viewDataBinding.chart2));
                    viewDataBinding.secondUnitTv.setText("日期(天)");
                } else if (checkedId == R.id.secondMonthRb) {
                    secondDateType = "thisMonth";
                    viewDataBinding.chart2.getXAxis().setValueFormatter(new DaysAxisValueFormatter(viewDataBinding.chart2));
                    viewDataBinding.secondUnitTv.setText("日期(天)");
                }

                // chart2 needs a second entity; with a single entity view2 is hidden and this
                // branch never queries.
                if (entityArrayList != null && entityArrayList.size() > 1) {
                    tendencyQuery(1, entityArrayList.get(1).getCollectorUid(),
                            entityArrayList.get(1).getKpiId(),
                            entityArrayList.get(1).getPort(),
                            entityArrayList.get(1).getDataType());
                }
            }
        });

        //title 右边的点击事件
        viewModel.rightClick.observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                Intent intent = new Intent(TrendChartAct.this, BlowDetailAct.class);
                intent.putExtra("deviceId", pocketId);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initParam() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            title = getIntent().getStringExtra("title");
            pocketId = getIntent().getStringExtra("pocketId");
            // Reads the Parcelable DetectionEntity list; it may stay null, and initData treats
            // null as empty.
            entityArrayList = getIntent().getParcelableArrayListExtra("entity");
        }
    }

    @Override
    public void initData() {
        // equals is called on type, so the "type" extra must be present before initData runs.
        if (type.equals("pocket")) {
            viewModel.setTitleText("气包趋势查询");
            viewModel.setRightText("喷吹分析");
            viewModel.setRightVisible(View.VISIBLE);
        } else {
            viewModel.setTitleText("除尘器监测");
            viewModel.setRightVisible(View.GONE);
        }

        if (!StringUtils.isEmpty(title)) {
            viewDataBinding.titleTv.setText(title);
        }

        // Both unit labels start with the hour text to match the default "today" range.
        viewDataBinding.firstUnitTv.setText("时间(时/分/秒)");
        viewDataBinding.secondUnitTv.setText("时间(时/分/秒)");

        // With no entities the empty state is shown, and the radio listeners never query because
        // their size checks fail.
        if (entityArrayList == null || entityArrayList.isEmpty()) {
            showEmpty();
        } else {

            // With a single entity the second chart area is hidden.
            if (entityArrayList.size() == 1) {
                viewDataBinding.view2.setVisibility(View.GONE);
            }
            for (int i = 0; i < entityArrayList.size(); i++) {
                if (i == 0) {
                    // The chart is set up before its first query, so the marker and formatter are
                    // already in place when setData fills it.
                    initLineChart(viewDataBinding.chart1, 0);
                    viewDataBinding.firstTitleTv.setText(entityArrayList.get(0).getDetectionTargetName() + "(" + entityArrayList.get(0).getDetectionUnit() + ")");
                    tendencyQuery(0, entityArrayList.get(0).getCollectorUid(),
                            entityArrayList.get(0).getKpiId(),
                            entityArrayList.get(0).getPort(),
                            entityArrayList.get(0).getDataType());
                    // If this click changes which button is checked, the listener runs and queries
                    // chart1 again with "today"; if firstDayRb is already checked, the group
                    // reports no change.
                    viewDataBinding.firstDayRb.performClick();
                } else if (i == 1) {
                    initLineChart(viewDataBinding.chart2, 1);
                    viewDataBinding.secondTitleTv.setText(entityArrayList.get(1).getDetectionTargetName() + "(" + entityArrayList.get(1).getDetectionUnit() + ")");
                    tendencyQuery(1, entityArrayList.get(1).getCollectorUid(),
                            entityArrayList.get(1).getKpiId(),
                            entityArrayList.get(1).getPort(),
                            entityArrayList.get(1).getDataType());
                    viewDataBinding.secondDayRb.performClick();
                }
            }

        }
    }

    /**
     * Index 0 reads firstDateType and every other index reads secondDateType, so only 0 and 1 are
     * meaningful; the range is read when the request is sent, not when the reply arrives.
     */
    private void tendencyQuery(final int index, String collectorUid, String kpiId, String portNumber, String chartType) {
        // Shows loading; setData on success or handlerError on failure later calls showContent.
        showDialog();
        String dateType = "";
        if (index == 0) {
            dateType = firstDateType;
        } else {
            dateType = secondDateType;
        }
        // The index is captured in the callback, so each response lands on its own chart even when
        // both queries overlap. A response for a date range no longer chosen is dropped.
        final String queried = dateType;
        NetworkApi.tendencyQuery(dateType, collectorUid, kpiId, portNumber, chartType)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<List<TrendEntity>>() {
                    @Override
                    public void onResult(List<TrendEntity> trendEntities, String... msg) {
                        // Example: chart1 is queried with "today" and the user picks the week
                        // before the reply returns; firstDateType is then "thisWeek", so the
                        // "today" reply fails this check and only the week reply is drawn.
                        if (!queried.equals(index == 0 ? firstDateType : secondDateType)) return;
                        if (index == 0) {
                            setData(viewDataBinding.chart1, viewDataBinding.firstNumTv, trendEntities, index);
                        } else {
                            setData(viewDataBinding.chart2, viewDataBinding.secondNumTv, trendEntities, index);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable ex) {
                        // On failure the chart keeps whatever it showed before; only the toast and
                        // showContent run.
                        ToastUtil.showShort(ex.message);
                        showContent();
                    }
                }));
    }

    /**
     * Sets up a chart once, with a marker, no-data text, background, horizontal-only zoom and
     * drag, a bottom x-axis whose formatter matches the date type, a single left y-axis and a
     * hidden legend; points are added later by setData.
     */
    private void initLineChart(final LineChart chart, int index) {
        TrendMarkerView mv = new TrendMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.setNoDataText("暂无数据");
        chart.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow_bg));

        // no description text

        Description description = chart.getDescription();
        description.setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDrawGridBackground(true);

        // enable scaling and dragging
        chart.setScaleXEnabled(true);
        // Vertical scaling and dragging are off, so zoom and pan move only along the x-axis, and
        // setData sets the y-range.
        chart.setScaleYEnabled(false);
        chart.setDragXEnabled(true);
        chart.setDragYEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);

        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setLabelVisible(true);
        // Forcing exactly five evenly spaced labels keeps the number of x-axis labels fixed at any
        // zoom level.
        xAxis.setLabelCount(5, true);
        //index 0 第一个图 index 1第二个图
        if (index == 1) {
            if (secondDateType.equals("today")) {
                xAxis.setValueFormatter(new HourAxisValueFormatter(chart));
            } else {
                xAxis.setValueFormatter(new DaysAxisValueFormatter(chart));
            }
        } else {
            if (firstDateType.equals("today")) {
                xAxis.setValueFormatter(new HourAxisValueFormatter(chart));
            } else {
                xAxis.setValueFormatter(new DaysAxisValueFormatter(chart));
            }
        }


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);

        leftAxis.setAxisMaxLabels(6);
        leftAxis.setCenterAxisLabels(true);
        leftAxis.setDrawAxisLine(true);

        // Only the left axis carries values; its grid lines are drawn dashed, with 10-unit dashes,
        // 10-unit gaps and no phase offset.
        chart.getAxisRight().setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // get the legend
        chart.animateX(1500);
        Legend l = chart.getLegend();
        l.setTextColor(Color.WHITE);
        l.setEnabled(false);
    }

    /**
     * Draws trendEntities into chart; index chooses which chart and unit label are shown or
     * hidden, and which date type and target name and unit the points carry.
     */
    private void setData(LineChart chart, TextView numTv, List<TrendEntity> trendEntities, int index) {
        showContent();
        // A null or empty reply hides this chart and its unit label and stops here; the next
        // non-empty reply for the same index makes them visible again.
        if (trendEntities == null || trendEntities.isEmpty()) {
            ToastUtil.showShort("暂无数据");
            if (index == 0) {
                viewDataBinding.chart1.setVisibility(View.GONE);
                viewDataBinding.firstUnitTv.setVisibility(View.GONE);
            } else {
                viewDataBinding.chart2.setVisibility(View.GONE);
                viewDataBinding.secondUnitTv.setVisibility(View.GONE);
            }

            return;
        } else {
            if (index == 0) {
                viewDataBinding.chart1.setVisibility(View.VISIBLE);
                viewDataBinding.firstUnitTv.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.chart2.setVisibility(View.VISIBLE);
                viewDataBinding.secondUnitTv.setVisibility(View.VISIBLE);
            }
        }

        int color = ContextCompat.getColor(this, R.color.blue_30B0FF);

        ArrayList<Entry> values = new ArrayList<>();

        if (trendEntities == null || trendEntities.isEmpty()) {
            chart.clear();
        } else {

            // Both bounds start at 0, so the maximum is never below 0 and the minimum never above
            // 0, and the y-range always includes zero.
            float maxValue = 0;
            float minValue = 0;
            for (int i = 0; i < trendEntities.size(); i++) {
                if (trendEntities.get(i).getDetectionFloatValue() > maxValue) {
                    maxValue = trendEntities.get(i).getDetectionFloatValue();
                }
                if (trendEntities.get(i).getDetectionFloatValue() < minValue) {
                    minValue = trendEntities.get(i).getDetectionFloatValue();
                }
                // Each point carries its full time, detection time, date type and the target's
                // name and unit as the Entry's data object, beside its value.
                DataEntity dataEntity = new DataEntity();
                dataEntity.setType(index == 0 ? firstDateType : secondDateType);
                dataEntity.setFullTime(trendEntities.get(i).getFullTime());
                dataEntity.setDetectionTime(trendEntities.get(i).getDetectionTime());
                // Name and unit come from the entity at the same index; for index 1 with a single
                // entity they stay unset.
                if (entityArrayList != null && !entityArrayList.isEmpty()) {
                    if (index == 0) {
                        dataEntity.setName(entityArrayList.get(0).getDetectionTargetName());
                        dataEntity.setUnit(entityArrayList.get(0).getDetectionUnit());
                    }
                    if (index == 1 && entityArrayList.size() > 1) {
                        dataEntity.setName(entityArrayList.get(1).getDetectionTargetName());
                        dataEntity.setUnit(entityArrayList.get(1).getDetectionUnit());
                    }
                }
                // The x value is the point's position in the list, not a time, so points are
                // evenly spaced and the time lives only in the attached DataEntity.
                values.add(new Entry(i, trendEntities.get(i).getDetectionFloatValue(), dataEntity));
            }
            // Adds headroom of half the maximum: a maximum of 8 gives an axis top of 12, and if
            // every value is negative the maximum stays 0, so the top is 0.
            chart.getAxisLeft().setAxisMaximum(maxValue * 1.5f);

            // Extends the bottom by half its magnitude: a minimum of -4 gives -6, and with no
            // negative values the minimum stays 0, so the axis starts at 0.
            chart.getAxisLeft().setAxisMinimum(minValue - Math.abs(minValue) * 0.5f);
            LineDataSet set1;

            // A chart that already has data reuses its first dataset and only swaps the entries,
            // so the styling below runs once per chart; the set, the data and the chart are each
            // notified so the bounds are worked out again before the redraw.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                set1.setEntries(values);
                set1.notifyDataSetChanged();
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();

            } else {
                // create a dataset
                set1 = new LineDataSet(values, "");

                set1.setColor(color);
                set1.setCircleColor(color);
                set1.setValueTextColor(Color.WHITE);
                set1.setLineWidth(1f);
                set1.setCircleRadius(2f);
                set1.setDrawFilled(true);
                // The filled area runs down to the left axis minimum set above, so it covers the
                // space from the line to the bottom of the visible range.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return chart.getAxisLeft().getAxisMinimum() == 0 ? 0 : chart.getAxisLeft().getAxisMinimum();
                    }
                });

                // set color of filled area: gradient on API 18+, plain color otherwise
                if (Utils.getSDKInt() >= 18) {
                    int[] colors = new int[]{color, Color.WHITE};
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    // mutate gives this drawable its own state, so setting alpha to 90 out of 255
                    // does not change other drawables that share it.
                    drawable.mutate();
                    drawable.setAlpha(90);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(color);
                }
                // create a data object with the datasets

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);
                // set data
                chart.setData(data);
            }

            // Redraws the chart in both the reused-dataset and the new-dataset cases.
            chart.invalidate();
        }
    }

    @Override
    public void onRetryBtnClick() {

    }
}
