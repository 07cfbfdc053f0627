/*
 * Builds a home screen from three independent network requests started in initData: a banner
 * carousel, an index list, and valve statistics drawn as two pie charts with hand-built legends.
 * Each request goes through NetworkApi's applySchedulers wrapper into a BaseObserver. There,
 * onResult updates the bound views and handlerError shows the error message as a short toast.
 * Chart styling is applied once in initChart before the requests go out. Later, setData fills a
 * chart and then calls addBubbleColorView, which reads the slice colors back from the chart data.
 * Taps from the list adapter arrive in itemClick and are forwarded to the hosting MainActivity.
 */
package com.fentavia.v1.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.adapter.HomeAdapter;
import com.fentavia.v1.app.base.common.BaseFragment;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.GlideUtil;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.databinding.FragHomeBinding;
import com.fentavia.v1.app.entity.BannerEntity;
import com.fentavia.v1.app.entity.DeviceEntity;
import com.fentavia.v1.app.entity.IndexListInfo;
import com.fentavia.v1.app.entity.StatisticalEntity;
import com.fentavia.v1.app.entity.StatisticsEntity;
import com.fentavia.v1.app.utils.AppUtils;
import com.fentavia.v1.app.utils.ToastUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 首页定制化Fragment
 */

public class HomeFragment extends BaseFragment<FragHomeBinding, BaseViewModel> implements HomeAdapter.OnItemClickListener {

    private int drawPadding;
    private  HomeAdapter homeAdapter;

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // Computed before any request starts, because addBubbleColorView uses drawPadding for both
        // the legend row spacing and the marker padding.
        drawPadding = ScreenUtils.dip2px(getActivity(),5);

        viewDataBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Styling is applied before the requests are sent, so it is already in place when a later
        // valveStatistics result calls setData.
        initChart();
        getAdList();
        getIndexList();
        valveStatistics();



    }


    /**
     * 获取轮播图
     */
    private void getAdList(){
        // The banner adapter is created only on success. On failure the banner keeps its previous
        // content and only the toast appears.
        NetworkApi.getAdList().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<List<BannerEntity>>() {
            @Override
            public void onResult(List<BannerEntity> entityList, String... msg) {

                viewDataBinding.mBanner.setAdapter(new BannerImageAdapter<BannerEntity>(entityList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerEntity data, int position, int size) {
                        // Each banner slot loads the image from its entity's URL into the holder's
                        // image view.
                        GlideUtil.lodeUrl(data.getUrl(), holder.imageView);
                    }
                }).setIndicator(new CircleIndicator(getActivity()));


            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtil.showShort(responeThrowable.message);
            }

        }));
    }


    /**
     * 获取首页数据
     */
    private void getIndexList(){
        // Passes the decoded IndexListInfo straight to setListData. Errors take the same toast
        // path as the other requests.
        NetworkApi.getIndexList().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<IndexListInfo>() {
            @Override
            public void onResult(IndexListInfo entity, String... msg) {
                setListData(entity);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtil.showShort(responeThrowable.message);
            }

        }));
    }


    /**
     *  统计数据
     */
    private void valveStatistics(){
        // A null entity leaves the header text and both charts untouched. Otherwise each chart is
        // filled by setData, or hidden with GONE when its list is null or empty. The two charts
        // are decided independently of each other.
        NetworkApi.valveStatistics().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<StatisticalEntity>() {
            @Override
            public void onResult(StatisticalEntity entity, String... msg) {
                if(entity != null){


                    viewDataBinding.statisticalNumTv.setText("阀总数: "+entity.getValveNum());

                    viewDataBinding.chart1NameTv.setText(entity.getStatisticsOneName());
                    viewDataBinding.chart2NameTv.setText(entity.getStatisticsTwoName());

                    // Passing type 1 routes this list to chart1. setData treats any type other
                    // than 2 as chart1.
                    if(entity.getStatisticsOneData()!= null && !entity.getStatisticsOneData().isEmpty()){
                        setData(entity.getStatisticsOneData(),1);
                    }else{
                        viewDataBinding.chart1.setVisibility(View.GONE);
                    }



                    if(entity.getStatisticsTwoData() != null && !entity.getStatisticsTwoData().isEmpty()){
                        setData(entity.getStatisticsTwoData(),2);
                    }else{
                        viewDataBinding.chart2.setVisibility(View.GONE);
                    }



                }
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtil.showShort(responeThrowable.message);
            }

        }));
    }


    /**
     * Both charts receive identical settings: percent values, no entry labels, no description, no
     * center hole, a starting rotation of 30 degrees, tap highlighting, a 1400 ms Y animation and
     * a disabled legend. Their legends are instead drawn by addBubbleColorView.
     */
    private void initChart(){
        viewDataBinding.chart1.setUsePercentValues(true);
        viewDataBinding.chart1.setDrawEntryLabels(false);
        viewDataBinding.chart1.getDescription().setEnabled(false);
        viewDataBinding.chart1.setExtraOffsets(5, 10, 5, 5);

        viewDataBinding.chart1.setDragDecelerationFrictionCoef(0.95f);


        // Replaces the offsets set a few lines above. Left and right 20 with top and bottom 0 are
        // the values the chart ends up using.
        viewDataBinding.chart1.setExtraOffsets(20f, 0f, 20f, 0f);
        viewDataBinding.chart1.setDrawHoleEnabled(false);
        viewDataBinding.chart1.setRotationAngle(30);
        viewDataBinding.chart1.setRotationEnabled(true);
        viewDataBinding.chart1.setHighlightPerTapEnabled(true);

        viewDataBinding.chart1.animateY(1400, Easing.EaseInOutQuad);

        Legend l1 = viewDataBinding.chart1.getLegend();
        l1.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l1.setDrawInside(false);
        l1.setEnabled(false);



        viewDataBinding.chart2.setUsePercentValues(true);
        viewDataBinding.chart2.setDrawEntryLabels(false);
        viewDataBinding.chart2.getDescription().setEnabled(false);
        viewDataBinding.chart2.setExtraOffsets(5, 10, 5, 5);

        viewDataBinding.chart2.setDragDecelerationFrictionCoef(0.95f);


        viewDataBinding.chart2.setExtraOffsets(20f, 0f, 20f, 0f);
        viewDataBinding.chart2.setDrawHoleEnabled(false);
        viewDataBinding.chart2.setRotationAngle(30);
        viewDataBinding.chart2.setRotationEnabled(true);
        viewDataBinding.chart2.setHighlightPerTapEnabled(true);

        viewDataBinding.chart2.animateY(1400, Easing.EaseInOutQuad);

        Legend l2 = viewDataBinding.chart2.getLegend();
        l2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l2.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l2.setDrawInside(false);
        l2.setEnabled(false);

    }



    /**
     * Builds one slice per list item, taking the value from getNum and the color from
     * getColorValue, so entries and colors share indexes. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse, which stops the chart from being
     * filled.
     */
    private void setData(List<StatisticsEntity> statisticsEntityList,int type) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        for (int i=0; i<statisticsEntityList.size(); i++){
            entries.add(new PieEntry(statisticsEntityList.get(i).getNum()));
            colors.add(Color.parseColor(statisticsEntityList.get(i).getColorValue()));
        }


        PieDataSet dataSet = new PieDataSet(entries, "");

        //数据和颜色
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        //指示线样式
        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setUseValueColorForLine(true);
        dataSet.setDrawValues(true);

        dataSet.setValueLinePart1Length(1f);
        dataSet.setValueLinePart2Length(1f);
        // Values are drawn outside the slices, joined by indicator lines that take each slice's
        // color because setUseValueColorForLine is on.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        PieData data = new PieData(dataSet);
        // Because initChart turned on setUsePercentValues, values reach this formatter as shares
        // of the total. For example, nums of 3 and 1 show as about 75 and 25 percent.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);

        // Type 2 selects chart2 and every other value selects chart1. invalidate follows setData
        // so the chart redraws with the new data. The legend is built only after setData, because
        // addBubbleColorView reads the colors back from chart.getData().
        if(type == 2){
            viewDataBinding.chart2.setData(data);

            viewDataBinding.chart2.invalidate();

            addBubbleColorView(viewDataBinding.chart2, statisticsEntityList, viewDataBinding.chart2ColorView);
        }else{
            viewDataBinding.chart1.setData(data);

            viewDataBinding.chart1.invalidate();

            addBubbleColorView(viewDataBinding.chart1,statisticsEntityList,viewDataBinding.chart1ColorView);
        }
    }

    /**
     * 图例：每行两项，颜色取自饼图
     */
    private void addBubbleColorView(PieChart chart, List<StatisticsEntity> statisticsEntityList, LinearLayout linearLayout){
        // Clears the old legend rows first, so a repeated call replaces the legend instead of
        // appending duplicates.
        linearLayout.removeAllViews();
        if(statisticsEntityList != null && !statisticsEntityList.isEmpty()){


            LinearLayout row = null;
            for (int i=0;i<statisticsEntityList.size();i++){
                StatisticsEntity statisticsEntity = statisticsEntityList.get(i);
                // Every even index starts a new row, so items pair up: 5 items give rows of 2, 2
                // and 1. row is always set here before it is first used, because index 0 is even.
                if(i%2 == 0){
                    row = new LinearLayout(getActivity());
                    GradientDrawable divider = new GradientDrawable();
                    divider.setSize(drawPadding*2,1);
                    row.setDividerDrawable(divider);
                    row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

                    linearLayout.addView(row);
                }

                TextView textView = new TextView(getActivity());
                textView.setText(statisticsEntity.getName()+"-"+statisticsEntity.getNum());
                // The color is taken from the chart data rather than the entity, so the text
                // matches its slice. Index i lines up because setData added one color per item in
                // list order.
                textView.setTextColor(chart.getData().getColors()[i]);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                textView.setCompoundDrawablePadding(drawPadding);

                // A colored shape from AppUtils.drawShapeCircle sits left of the text, separated
                // from it by drawPadding.
                Drawable drawable = AppUtils.drawShapeCircle(chart.getData().getColors()[i],7);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);

                row.addView(textView);

            }



        }
    }




    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onRetryBtnClick() {

    }

    private void setListData(IndexListInfo entity){
    }


    @Override
    public void itemClick(String type, DeviceEntity deviceEntity) {
        // Acts only when the host is MainActivity and the device is non-null. A "catcher" type
        // passes the device ID to setPositionChecked(1, ...), and any other type passes null to
        // the same position. Because equals is called on type, it must not be null.
        if(getActivity() instanceof MainActivity){
              if(deviceEntity != null){
                  if(type.equals("catcher")){
                      ((MainActivity) getActivity()).setPositionChecked(1,deviceEntity.getId());
                  }else{
                      ((MainActivity) getActivity()).setPositionChecked(1,null);
                  }

              }
        }
    }


}
