/*
 * Drives the home screen, which shows one of two pages. The overview page shows customer count,
 * colored status counts and four pie charts. The data page shows a pager of dust catchers, the
 * pocket list for the current catcher and the valve list for the selected pocket. Loading runs as
 * a chain: request picks index data or one user's catchers, setListData loads pockets for the
 * current page, and setAirBagData loads valves of the first pocket. Status chips filter the cached
 * pocket and valve lists by color. WebSocket messages are parsed, moved to the UI thread and
 * patched into the adapters' data in place.
 */
package com.fentavia.v1.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.XCApplication;
import com.fentavia.v1.app.activity.CustomerAct;
import com.fentavia.v1.app.activity.CustomerCatcherAct;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.adapter.HomePagerAdapter;
import com.fentavia.v1.app.adapter.HomePocketAdapter;
import com.fentavia.v1.app.adapter.HomeValueAdapter;
import com.fentavia.v1.app.base.bus.Messenger;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.common.BaseFragment;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.loadsir.callback.Callback;
import com.fentavia.v1.app.base.loadsir.callback.EmptyCallback;
import com.fentavia.v1.app.base.loadsir.callback.ErrorCallback;
import com.fentavia.v1.app.base.loadsir.callback.LoadingCallback;
import com.fentavia.v1.app.base.loadsir.callback.SuccessCallback;
import com.fentavia.v1.app.base.loadsir.callback.TimeoutCallback;
import com.fentavia.v1.app.base.loadsir.core.LoadService;
import com.fentavia.v1.app.base.loadsir.core.LoadSir;
import com.fentavia.v1.app.base.utils.GlideUtil;
import com.fentavia.v1.app.base.utils.GsonUtils;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.base.widget.SmoothScrollLayoutManager;
import com.fentavia.v1.app.databinding.FragHomeNewBinding;
import com.fentavia.v1.app.entity.AbnormalEntity;
import com.fentavia.v1.app.entity.BannerEntity;
import com.fentavia.v1.app.entity.CatcherEntity;
import com.fentavia.v1.app.entity.DetectionEntity;
import com.fentavia.v1.app.entity.IndexListInfo;
import com.fentavia.v1.app.entity.PocketEntity;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.entity.StatisticsEntity;
import com.fentavia.v1.app.entity.WebSocketEntity;
import com.fentavia.v1.app.socket.IReceiveMessage;
import com.fentavia.v1.app.socket.WebSocketManager;
import com.fentavia.v1.app.utils.AppUtils;
import com.fentavia.v1.app.utils.SpanUtils;
import com.fentavia.v1.app.utils.ToastUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页fragment
 */
public class HomeNewFragment
        extends BaseFragment<FragHomeNewBinding, BaseViewModel>
        implements HomePocketAdapter.OnItemClickListener,
        HomePagerAdapter.OnPageItemClickListener,
        OnRefreshListener, IReceiveMessage {

    /**
     * A value of 1 makes request load the catchers of userId; any other value, including the
     * default 0 when no arguments were set, loads the index overview instead.
     */
    private int fromFlag;//1:按用户查询收尘器
    /**
     * Read only when fromFlag is 1. A null or empty value makes getUserCatcherList return before
     * any request, so the data page is never filled.
     */
    private String userId;//查询该用户的收尘器

    /**
     * Created on the first non-empty valve list in setAirBagData and reused afterwards through
     * setDataSource; the socket handlers null-check it because a message can arrive before any
     * valve data has loaded.
     */
    private HomeValueAdapter mValueAdapter;
    /**
     * Created on the first non-empty pocket list with this fragment as its click listener, so a
     * pocket tap reaches itemClick and loads that pocket's valves.
     */
    private HomePocketAdapter mAirBagAdapter;
    /**
     * Created by the first non-empty setListData call; the page-change callback and
     * catcherSocketChange both skip work while it is null.
     */
    private HomePagerAdapter pagerAdapter;

    /**
     * Unfiltered valve list from the last valve response. screenStatus filters from this cache, so
     * picking a second color starts again from the full list rather than from the previous filter
     * result.
     */
    private List<PocketItemEntity> mValueList = new ArrayList<>();
    /**
     * Unfiltered pocket list from the last pocket response; only the network callback assigns it,
     * so filtered lists passed to setAirBagData never replace it.
     */
    private List<PocketItemEntity> mAirBagList = new ArrayList<>();

    /**
     * Both services are built in initLoadSir, which initData runs before any request, because
     * every response path can reach setAirBagData and call showCallback on them.
     */
    private LoadService pocketLoadService;
    private LoadService valueLoadService;
    /**
     * 5dp converted to pixels, used as a chip's vertical padding, as the gap between dot and text,
     * and times 1.5 as the dot size: if it converts to 15 px, the dot is (int) 22.5 = 22 px.
     */
    private int drawPadding;

    /**
     * Id of the pocket whose valves are shown; it stays null until getHomeValveList first runs,
     * which is why the comparison in valveSocketChange goes through StringUtils.toString.
     */
    private String currentAirBagId;//当前充气袋id

    /**
     * Stores both values in the argument Bundle, which the fragment keeps across recreation;
     * initParam reads them back under the same keys.
     */
    public static HomeNewFragment newInstance(int fromFlag, String userId) {
        Bundle args = new Bundle();
        HomeNewFragment fragment = new HomeNewFragment();
        args.putInt("fromFlag", fromFlag);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_home_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Arguments are null when the fragment is built without newInstance; fromFlag then stays 0
        // and userId null, giving the overview path.
        if (getArguments() != null) {
            fromFlag = getArguments().getInt("fromFlag");
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Pull-to-refresh calls onRefresh on this fragment, which repeats the banner and main-data
        // requests.
        viewDataBinding.mSmartRefreshLayout.setOnRefreshListener(this);
        //顾客管理
        viewDataBinding.customerView.setOnClickListener(v -> startActivity(new Intent(getContext(), CustomerAct.class)));
        //收尘器监控
        viewDataBinding.catcherView.setOnClickListener(v -> {
            // All three tiles act only when hosted by MainActivity; in any other host, such as
            // CustomerCatcherAct, the click does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).MonitorFragmentChecked();
            }
        });
        //收尘袋数据
        viewDataBinding.pocketView.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).MonitorFragmentChecked();
            }
        });
        //电磁阀数据
        viewDataBinding.valveView.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).MonitorFragmentChecked();
            }
        });
        //viewpager切换监听
        viewDataBinding.mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The callback can fire before setListData has built an adapter, so the null check
                // keeps get(position) from running on a missing list.
                if (pagerAdapter != null) {
                    // Each page change loads that catcher's pockets, which in turn reloads the
                    // valves of the first pocket.
                    getHomePocketList(pagerAdapter.getDataSource().get(position).getId());
                    // The indicator is not bound to the pager; it receives its count from
                    // setListData and its position from here.
                    viewDataBinding.mCircleIndicator.onPageSelected(position);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Computed before any chip is built, since addBubbleColorView reads it for padding and dot
        // size.
        drawPadding = ScreenUtils.dip2px(getActivity(), 5);
        // Both lists use SmoothScrollLayoutManager, so the smoothScrollToPosition calls in the
        // socket handlers scroll through it.
        viewDataBinding.airBagRv.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
        viewDataBinding.valueRv.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
        // Adds a 15dp gap between adjacent catcher cards while swiping.
        viewDataBinding.mViewPager.setPageTransformer(new MarginPageTransformer(ScreenUtils.dip2px(getActivity(), 15)));
        // Chart styling and the selection listener are set once here; setData later only replaces
        // the data on each response.
        initChart(viewDataBinding.industryChart);
        initChart(viewDataBinding.areaChart);
        initChart(viewDataBinding.dirtCatcherChart);
        initChart(viewDataBinding.airBagChart);
        // Has to run before getAdList and request, because their callbacks can reach
        // setAirBagData, which uses both LoadService fields.
        initLoadSir();
        getAdList();
        request();
    }

    /**
     * 初始化LoadSir状态监听
     */
    private void initLoadSir() {
        // EmptyCallback is the default, so both lists show the empty state until setAirBagData
        // switches them to SuccessCallback.
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(EmptyCallback.class)
                .build();
        // The returned service wraps airBagRv; setAirBagData switches it between empty and
        // success.
        pocketLoadService = loadSir.register(viewDataBinding.airBagRv, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        // The returned service wraps valueRv; it is set to empty both when the valve list is empty
        // and when the pocket list is empty.
        valueLoadService = loadSir.register(viewDataBinding.valueRv, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
    }

    /**
     * 获取首页广告列表接口
     */
    private void getAdList() {
        // The banner loads on start and on every refresh, independently of the main data request.
        NetworkApi.getAdList()
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<List<BannerEntity>>() {
                    @Override
                    public void onResult(List<BannerEntity> o, String... msg) {
                        // Stops the refresh spinner on success and on error alike, so a refresh
                        // never leaves it running on this path.
                        viewDataBinding.mSmartRefreshLayout.finishRefresh();
                        // A new adapter and indicator are set on every load, so a refresh replaces
                        // the whole banner content instead of merging it.
                        viewDataBinding.mBanner.setAdapter(new BannerImageAdapter<BannerEntity>(o) {
                            @Override
                            public void onBindView(BannerImageHolder holder, BannerEntity resultBean, int position, int size) {
                                // Each page loads its image from the entity's URL through
                                // GlideUtil into the holder's ImageView.
                                GlideUtil.lodeUrl(resultBean.getUrl(), holder.imageView);
                            }
                        })
                                .setIndicator(new CircleIndicator(getActivity()));
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable errors) {
                        viewDataBinding.mSmartRefreshLayout.finishRefresh();
                        ToastUtil.showShort(errors.message);
                    }
                }));
    }

    /**
     * 获取首页数据接口列表接口
     */
    private void request() {
        // Only the value 1 selects the per-user catcher list; all other values go to the index
        // overview.
        if (fromFlag == 1) {
            getUserCatcherList();
        } else {
            getIndexList();
        }
    }

    /**
     * 获取首页概览数据接口
     */
    private void getIndexList() {
        // Both callbacks stop the refresh spinner; onResult then picks the page to show from the
        // customer count.
        NetworkApi.getIndexList()
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<IndexListInfo>() {
                    @Override
                    public void onResult(IndexListInfo o, String... msg) {
                        viewDataBinding.mSmartRefreshLayout.finishRefresh();
                        // A null body leaves both pages as they were; the spinner was already
                        // stopped on the line above.
                        if (o == null) return;
                        //客户数为1切换成数据页，否则切换概览页
                        if (o.getUserNum() == 1) {
                            // With exactly one customer the data page is shown directly from the
                            // returned catcher list, and the charts and overview counts are not
                            // filled.
                            viewDataBinding.dataView.setVisibility(View.VISIBLE);
                            viewDataBinding.overviewView.setVisibility(View.GONE);
                            setListData(o.getCatcherList());
                        } else {
                            // MainActivity is told the overview is active only when it is the
                            // host; other hosts get the overview page without that call.
                            if (getActivity() != null && getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).setOverView(true);
                            }
                            //收尘器/收尘袋/电磁阀 状态信息
                            addBubbleColorView(o.getAbnormalityLevels(), viewDataBinding.overviewStatusView, 1);
                            //设置概览数据
                            setOverViewData(o);
                            //行业数据统计
                            setData(viewDataBinding.industryChart, o.getIndustryStatisticsData(), 0);
                            //区域数据统计
                            setData(viewDataBinding.areaChart, o.getRegionStatisticsData(), 1);
                            //收尘器状态统计
                            setData(viewDataBinding.dirtCatcherChart, o.getCatcherStatisticsData(), 2);
                            //收尘袋状态统计
                            setData(viewDataBinding.airBagChart, o.getPocketStatisticsData(), 2);
                            //显示概览页
                            viewDataBinding.overviewView.setVisibility(View.VISIBLE);
                            viewDataBinding.dataView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable errors) {
                        viewDataBinding.mSmartRefreshLayout.finishRefresh();
                        ToastUtil.showShort(errors.message);
                    }
                }));
    }

    /**
     * 根据userId获取收尘器接口
     */
    private void getUserCatcherList() {
        // Without a userId no request is made and the page stays as laid out.
        if (StringUtils.isEmpty(userId)) return;
        NetworkApi.getUserCatcherList(userId)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<List<CatcherEntity>>() {
                    @Override
                    public void onResult(List<CatcherEntity> o, String... msg) {
                        // The data page is shown even for an empty list; setListData then returns
                        // early, so the pager keeps any previous content.
                        viewDataBinding.dataView.setVisibility(View.VISIBLE);
                        viewDataBinding.overviewView.setVisibility(View.GONE);
                        setListData(o);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable errors) {
                        // This path does not call finishRefresh; only the banner callbacks stop
                        // the spinner in per-user mode.
                        ToastUtil.showShort(errors.message);
                    }
                }));
    }

    /**
     * 设置首页概览数据
     */
    private void setOverViewData(IndexListInfo o) {
        // Each block below builds a fresh span chain, so the three count lines never share text.
        SpanUtils spanUtils;
        //当前客户数
        viewDataBinding.customerNumTv.setText(o.getUserNum() + "");
        //2:收尘器在线数/未激活/故障
        if (!o.getCatcherStatusNum().isEmpty()) {
            spanUtils = new SpanUtils();
            for (int i = 0; i < o.getCatcherStatusNum().size(); i++) {
                spanUtils.append(o.getCatcherStatusNum().get(i).getNum() + "")
                        .setForegroundColor(Color.parseColor(o.getCatcherStatusNum().get(i).getColorValue()));
                // The slash is added after every item except the last, so there is no trailing
                // separator.
                if (i != o.getCatcherStatusNum().size() - 1) {
                    spanUtils.append("/");
                }
            }
            viewDataBinding.dirtCatcherNumTv.setText(spanUtils.create());
        }
        //3：收尘袋正常/异常
        if (!o.getPocketStatusNum().isEmpty()) {
            spanUtils = new SpanUtils();
            for (int i = 0; i < o.getPocketStatusNum().size(); i++) {
                spanUtils.append(o.getPocketStatusNum().get(i).getNum() + "")
                        .setForegroundColor(Color.parseColor(o.getPocketStatusNum().get(i).getColorValue()));
                if (i != o.getPocketStatusNum().size() - 1) {
                    spanUtils.append("/");
                }
            }
            viewDataBinding.airBagNumTv.setText(spanUtils.create());
        }
        //4:电磁阀数据
        if (!o.getValveStatusNum().isEmpty()) {
            spanUtils = new SpanUtils();
            for (int i = 0; i < o.getValveStatusNum().size(); i++) {
                spanUtils.append(o.getValveStatusNum().get(i).getNum() + "")
                        .setForegroundColor(Color.parseColor(o.getValveStatusNum().get(i).getColorValue()));
                if (i != o.getValveStatusNum().size() - 1) {
                    spanUtils.append("/");
                }
            }
            viewDataBinding.valveNumTv.setText(spanUtils.create());
        }
    }

    /**
     * 根据收尘器id获取收尘器详细数据
     */
    private void getHomePocketList(String id) {
        // An empty id skips everything, including the socket setup and the stored catcher id.
        if (StringUtils.isEmpty(id)) return;
        // The catcher id is stored application-wide before the request, so it changes even if this
        // request later fails.
        XCApplication.get().setCatcherId(id);//存储当前收尘器id
        //初始化socket
        WebSocketManager.getInstance().init(this);
        NetworkApi.getHomePocketList(id)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<PocketEntity>() {
                    @Override
                    public void onResult(PocketEntity o, String... msg) {
                        if (o == null) return;
                        //收尘袋状态
                        addBubbleColorView(o.getAbnormalityLevels(), viewDataBinding.pocketStatusView, 2);
                        //收尘袋数据
                        setAirBagData(o.getDeviceDetections(), 0);
                        if (o != null) {//缓存收尘袋数据，用于状态筛选
                            // The cache is set after the list has been shown, so later color
                            // filters start from this full response.
                            mAirBagList = o.getDeviceDetections();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable errors) {
                        ToastUtil.showShort(errors.message);
                    }
                }));
    }

    /**
     * 根据充气袋id 获取电磁阀详细数据
     */
    private void getHomeValveList(String id) {
        // An empty id leaves currentAirBagId and the valve list unchanged.
        if (StringUtils.isEmpty(id)) return;
        // This is set before the request is sent. valveSocketChange relies on it to tell messages
        // for the current pocket from messages for other pockets.
        currentAirBagId = id;//当前收尘袋id
        NetworkApi.getHomeValveList(id)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<PocketEntity>() {
                    @Override
                    public void onResult(PocketEntity o, String... msg) {
                        if (o == null) return;
                        //电磁阀状态
                        addBubbleColorView(o.getAbnormalityLevels(), viewDataBinding.valueStatusView, 3);
                        //电磁阀数据
                        setAirBagData(o.getDeviceDetections(), 1);
                        if (o != null) {//缓存电磁阀数据，用于状态筛选
                            // Later valve color filters read from this full list, not from what is
                            // currently displayed.
                            mValueList = o.getDeviceDetections();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable errors) {
                        ToastUtil.showShort(errors.message);
                    }
                }));
    }

    /**
     * item点击回调方法
     */
    @Override
    public void itemClick(PocketItemEntity pocketEntity) {
        // Ignores a null entity or a blank id, so no valve request and no change to
        // currentAirBagId happen.
        if (pocketEntity == null || StringUtils.isEmpty(pocketEntity.getId())) return;
        //根据收尘袋id获取电磁阀数据
        getHomeValveList(pocketEntity.getId());
    }

    /**
     * 设置首页收尘器
     */
    private void setListData(List<CatcherEntity> list) {
        // A null or empty list changes nothing: the indicator, the pager and the pocket list keep
        // their previous state.
        if (list == null || list.isEmpty()) return;
        // Sets the indicator count to the new list size and marks position 0.
        viewDataBinding.mCircleIndicator.onPageChanged(list.size(), 0);
        // The adapter is built once with pageItemClick as its card listener; later lists are
        // swapped into it and fully redrawn.
        if (pagerAdapter == null) {
            pagerAdapter = new HomePagerAdapter(getActivity(), list);
            pagerAdapter.setOnItemClickListener(this::pageItemClick);
            viewDataBinding.mViewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setDataSource(list);
            pagerAdapter.notifyDataSetChanged();
        }
        // Loads pockets for the page the pager currently shows, which is page 0 right after the
        // adapter is first set.
        getHomePocketList(pagerAdapter.getDataSource().get(viewDataBinding.mViewPager.getCurrentItem()).getId());
    }

    /**
     * 设置收尘袋或电磁阀数据
     */
    private void setAirBagData(List<PocketItemEntity> mList, int from) {
        // An empty valve list (from 1) empties only the valve view. An empty pocket list also
        // empties the valve view, since no pocket is left to select; a pocket color filter with no
        // match therefore shows both lists empty.
        if (mList == null || mList.isEmpty()) {
            if (from == 1) {
                valueLoadService.showCallback(EmptyCallback.class);
            } else {
                pocketLoadService.showCallback(EmptyCallback.class);
                valueLoadService.showCallback(EmptyCallback.class);
            }
            return;
        }
        // Any non-empty list sets both services to success, even though only one list's data is
        // replaced below.
        pocketLoadService.showCallback(SuccessCallback.class);
        valueLoadService.showCallback(SuccessCallback.class);
        if (from == 1) {
            if (mValueAdapter == null) {
                mValueAdapter = new HomeValueAdapter(getActivity(), mList);
                viewDataBinding.valueRv.setAdapter(mValueAdapter);
            } else {
                mValueAdapter.setDataSource(mList);
                mValueAdapter.notifyDataSetChanged();
            }
            //大于3条时列表高度固定为165dp
            if (mList.size() > 3) {
                ViewGroup.LayoutParams params = viewDataBinding.valueRv.getLayoutParams();
                params.height = ScreenUtils.dip2px(getActivity(), 165);
                viewDataBinding.valueRv.setLayoutParams(params);
            }
        } else {
            if (mAirBagAdapter == null) {
                // The pocket adapter gets this fragment as its listener, so taps on its items come
                // back to itemClick.
                mAirBagAdapter = new HomePocketAdapter(getActivity(), mList);
                mAirBagAdapter.setOnItemClickListener(this);
                viewDataBinding.airBagRv.setAdapter(mAirBagAdapter);
            } else {
                mAirBagAdapter.setDataSource(mList);
                // Selection goes back to the first row on each new list, matching the valves
                // requested below for mList.get(0).
                mAirBagAdapter.setCheckedPosition(0);
                mAirBagAdapter.notifyDataSetChanged();
            }
            //大于3条时列表高度固定为165dp
            if (mList.size() > 3) {
                ViewGroup.LayoutParams params = viewDataBinding.airBagRv.getLayoutParams();
                params.height = ScreenUtils.dip2px(getActivity(), 165);
                viewDataBinding.airBagRv.setLayoutParams(params);
            }
            //获取第一个收尘袋的电磁阀
            getHomeValveList(mList.get(0).getId());
        }
    }

    /**
     * 设置状态标签
     */
    private void addBubbleColorView(List<AbnormalEntity> abnormalEntities, LinearLayout linearLayout, int from) {
        // The chips are rebuilt from scratch on each call, so both new data and changeAbnormal
        // replace all old chips.
        linearLayout.removeAllViews();//每次添加前先清空在添加
        if (abnormalEntities == null || abnormalEntities.isEmpty()) return;
        for (int i = 0; i < abnormalEntities.size(); i++) {
            AbnormalEntity abnormalEntity = abnormalEntities.get(i);
            TextView textView = new TextView(getActivity());
            // from 1 shows only the name; 2 and 3 append the count, so a name with num 12 reads
            // name(12).
            if (from == 1) {
                textView.setText(abnormalEntity.getName());
            } else {
                textView.setText(abnormalEntity.getName() + "(" + abnormalEntity.getNum() + ")");
            }
            textView.setPadding(0, drawPadding, 0, drawPadding);
            // The tag carries the entity; the click handler and changeAbnormal read the checked
            // state back from these tags.
            textView.setTag(abnormalEntity);
            // A checked entity is drawn in its own color; an unchecked one uses the fixed muted
            // color for both text and dot.
            if (abnormalEntity.isChecked()) {
                textView.setTextColor(Color.parseColor(abnormalEntity.getColorValue()));
                // The dot is a left compound drawable of size drawPadding * 1.5, tinted like the
                // text.
                textView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.drawShapeCircle(Color.parseColor(abnormalEntity.getColorValue()), (int) (drawPadding * 1.5)), null, null, null);
            } else {
                textView.setTextColor(Color.parseColor("#80999999"));
                textView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.drawShapeCircle(Color.parseColor("#80999999"), (int) (drawPadding * 1.5)), null, null, null);
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setCompoundDrawablePadding(drawPadding);
            // Only from 2 and 3 get click listeners; overview chips (from 1) stay display-only.
            if (from != 1) {
                textView.setOnClickListener(v -> {
                    if (v.getTag() instanceof AbnormalEntity) {
                        // The clicked chip's entity is read from the captured textView, which is
                        // the same view as v.
                        AbnormalEntity curTag = (AbnormalEntity) textView.getTag();
                        // Every chip is walked: each one whose color equals the clicked chip's
                        // color becomes checked and colored, and all others become unchecked and
                        // muted, so at most one color is selected at a time.
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            TextView chipTv = (TextView) linearLayout.getChildAt(j);
                            if (chipTv.getTag() instanceof AbnormalEntity) {
                                AbnormalEntity tag = (AbnormalEntity) chipTv.getTag();
                                if (chipTv.getTag() instanceof AbnormalEntity && ((AbnormalEntity) chipTv.getTag()).getColorValue().equals(curTag.getColorValue())) {
                                    chipTv.setTextColor(Color.parseColor(curTag.getColorValue()));
                                    chipTv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.drawShapeCircle(Color.parseColor(curTag.getColorValue()), (int) (drawPadding * 1.5)), null, null, null);
                                    tag.setChecked(true);
                                    if (from == 2) {
                                        // For from 2 and 3 the container passed in is this same
                                        // status view, so the tag written back is the same object
                                        // at the same index.
                                        viewDataBinding.pocketStatusView.getChildAt(j).setTag(tag);
                                    } else {
                                        viewDataBinding.valueStatusView.getChildAt(j).setTag(tag);
                                    }
                                    // Runs once for each chip whose color matches, clicked one
                                    // included, so the list is refiltered by that color.
                                    screenStatus(from, curTag.getColorValue());
                                } else {
                                    tag.setChecked(false);
                                    if (from == 2) {
                                        viewDataBinding.pocketStatusView.getChildAt(j).setTag(tag);
                                    } else {
                                        viewDataBinding.valueStatusView.getChildAt(j).setTag(tag);
                                    }
                                    chipTv.setTextColor(Color.parseColor("#80999999"));
                                    chipTv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.drawShapeCircle(Color.parseColor("#80999999"), (int) (drawPadding * 1.5)), null, null, null);
                                }
                            }
                        }
                    }
                });
            }

            linearLayout.addView(textView);
        }
    }

    /**
     * 收尘袋状态筛选，筛选收尘袋和电磁阀列表
     */
    private void screenStatus(int type, String color) {
        // Matching uses exact string equality on colorValue, so two spellings of one color such as
        // upper and lower case hex do not match.
        List<PocketItemEntity> mList = new ArrayList<>();
        // Types other than 2 and 3 do nothing, which covers the overview chips.
        if (type == 2) {
            if (mAirBagList == null || mAirBagList.isEmpty()) return;
            for (int i = 0; i < mAirBagList.size(); i++) {
                if (mAirBagList.get(i).getColorValue().equals(color)) {
                    mList.add(mAirBagList.get(i));
                }
            }
            // Showing a filtered pocket list also loads the valves of its first pocket, and leaves
            // mAirBagList unchanged for the next filter.
            setAirBagData(mList, 0);
        } else if (type == 3) {
            if (mValueList == null || mValueList.isEmpty()) return;
            for (int i = 0; i < mValueList.size(); i++) {
                if (mValueList.get(i).getColorValue().equals(color)) {
                    mList.add(mValueList.get(i));
                }
            }
            // Only the valve view changes; the pocket list and its selection stay as they were.
            setAirBagData(mList, 1);
        }
    }

    /**
     * 初始化饼状图
     */
    private void initChart(PieChart pieChart) {
        // Slices are shown as percentages of the total, paired with the PercentFormatter that
        // setData installs.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawEntryLabels(false);//禁止在饼状图上显示类别名称

        pieChart.getDescription().setEnabled(false);
        // Adds margin around the pie in dp: left 5, top 10, right 5, bottom 5.
        pieChart.setExtraOffsets(5, 10, 5, 5);
        //设置阻尼系数
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        //不绘制中心孔
        pieChart.setDrawHoleEnabled(false);
        // The first slice starts rotated 30 degrees from the chart's default start angle.
        pieChart.setRotationAngle(30);

        //允许旋转及点击高亮
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // The 1400 ms Y animation is started here at setup, not in setData.
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        //设置图例
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is positioned first but then disabled, and slice labels are off, so only the
        // outside percentage values are drawn.
        l.setEnabled(false);//设置图例（类别说明）无效

        // On selection, each entry of each data set is compared with the selected entry through
        // getData().equals, and the index of the first match is passed to setHighlightIndex.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //高亮选中的饼块
                for (int i = 0; i < pieChart.getData().getDataSets().size(); i++) {
                    IPieDataSet iDataSet = pieChart.getData().getDataSets().get(i);
                    for (int j = 0; j < iDataSet.getEntryCount(); j++) {
                        if (iDataSet.getEntryForIndex(j) instanceof PieEntry) {
                            if (iDataSet.getEntryForIndex(j).getData().equals(e.getData())) {
                                pieChart.setHighlightIndex(j);
                                // After the highlight index changes, child views are removed and
                                // the chart is redrawn and laid out again.
                                pieChart.removeAllViews();
                                pieChart.invalidate();
                                pieChart.forceLayout();
                                pieChart.requestLayout();
                                return;
                            }
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected() {
                //取消高亮
                pieChart.setHighlightIndex(-1);
                pieChart.removeAllViews();
                pieChart.invalidate();
                pieChart.forceLayout();
                pieChart.requestLayout();
            }
        });
    }

    //设置饼图数据
    private void setData(PieChart pieChart, List<StatisticsEntity> lists, int from) {

        // Any exception, such as a null list or a malformed color string, is printed and the chart
        // keeps its previous data.
        try {
            ArrayList<PieEntry> values = new ArrayList<>();
            List<Integer> pieColors = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                // Each statistic becomes one slice, with its value cast to float and its name as
                // the label.
                values.add(new PieEntry((float) lists.get(i).getValue(), lists.get(i).getName()));
                pieColors.add(Color.parseColor(lists.get(i).getColorValue()));
            }
            // Server colors are parsed first for every slice, and for from 0 and 1 they are then
            // replaced by the fixed palette.
            if (from == 0 || from == 1) {
                pieColors = getColors();
                if (from == 1) {
                    // Reversing is safe for the other charts because getColors builds a new list
                    // on every call.
                    Collections.reverse(pieColors);
                }
            }

            PieDataSet dataSet = new PieDataSet(values, "");
            // No gap between slices; automatic disabling of spacing below has no effect while the
            // space is 0.
            dataSet.setSliceSpace(0f);
            // A selected slice moves out by 5dp.
            dataSet.setSelectionShift(5f);

            dataSet.setColors(pieColors);
            // Value labels are drawn outside the slices with leader lines in each slice's color.
            dataSet.setValueLinePart1OffsetPercentage(100f);
            dataSet.setUseValueColorForLine(true);
            dataSet.setDrawValues(true);
            dataSet.setAutomaticallyDisableSliceSpacing(true);//自动禁用切片间隔当检测到切片太小
            dataSet.setValueLinePart1Length(1f);
            dataSet.setValueLinePart2Length(1f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData data = new PieData(dataSet);
            // Together with setUsePercentValues, each label shows that slice's share of the total
            // as a percent.
            data.setValueFormatter(new PercentFormatter());

            data.setValueTextSize(8f);

            pieChart.setData(data);

            // 更新视图
            pieChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*饼图颜色*/
    private List<Integer> getColors() {
        // 20 fixed colors; when there are more slices, the data set reuses colors from the start
        // of the list.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(31, 81, 167));
        colors.add(Color.rgb(254, 149, 7));
        colors.add(Color.rgb(254, 247, 120));
        colors.add(Color.rgb(106, 167, 134));
        colors.add(Color.rgb(53, 194, 209));
        colors.add(Color.rgb(64, 89, 128));
        colors.add(Color.rgb(149, 165, 124));
        colors.add(Color.rgb(217, 184, 162));
        colors.add(Color.rgb(191, 134, 134));
        colors.add(Color.rgb(179, 48, 80));
        colors.add(Color.rgb(193, 37, 82));
        colors.add(Color.rgb(255, 102, 0));
        colors.add(Color.rgb(245, 199, 0));
        colors.add(Color.rgb(106, 150, 31));
        colors.add(Color.rgb(179, 100, 53));
        colors.add(Color.rgb(192, 255, 140));
        colors.add(Color.rgb(255, 247, 140));
        colors.add(Color.rgb(145, 199, 0));
        colors.add(Color.rgb(140, 234, 255));//淡蓝
        colors.add(Color.rgb(255, 140, 157));
        return colors;
    }

    /**
     * 收尘器卡片点击，切换到实时监控
     */
    @Override
    public void pageItemClick(CatcherEntity catcherEntity) {
        // A null card is ignored.
        if (catcherEntity == null) return;
        // Inside MainActivity, tab 1 is selected for this catcher's id.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setPositionChecked(1, catcherEntity.getId());
        }
        if (getActivity() instanceof CustomerCatcherAct) {
            // Inside CustomerCatcherAct, the catcher id is sent with token realTimeMonitoring and
            // both customer activities are finished.
            Messenger.getDefault().send(catcherEntity.getId(), "realTimeMonitoring");
            AppManager.getAppManager().finishActivity(CustomerCatcherAct.class);
            AppManager.getAppManager().finishActivity(CustomerAct.class);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Runs the same two loads as initData; existing adapters are reused and refilled.
        getAdList();
        request();
    }

    /**
     * Mirrors the last onHiddenChanged value; onMessage drops parsed messages while it is true.
     */
    private boolean isHidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // The socket is closed while hidden and reconnected when shown again.
        if (hidden) {
            WebSocketManager.getInstance().close();
        } else {
            WebSocketManager.getInstance().connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a resume while shown, onMessage no longer drops messages because of isHidden. A
        // resume behind another tab keeps dropping them.
        if (isHidden && !isHidden()) {
            isHidden = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The socket is closed before the base class tears down the view, so no later message
        // reaches a released binding.
        WebSocketManager.getInstance().close();
        super.onDestroyView();
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRetryBtnClick() {

    }

    @Override
    public void onMessage(String text) {
        // Messages are dropped when there is no host activity, when it is finishing, or when the
        // text is empty, all before any parsing.
        if (getActivity() == null || getActivity().isFinishing() || StringUtils.isEmpty(text))
            return;
        // The JSON is parsed on the calling thread; only the UI update is posted below.
        WebSocketEntity webSocketEntity = GsonUtils.fromJson(text, WebSocketEntity.class);
        // A null parse result or a hidden fragment drops the message.
        if (webSocketEntity == null || isHidden) return;
        // All view and adapter updates run on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //根据设备类型分发
                if (webSocketEntity.getDeviceType().equals("valve")) {
                    valveSocketChange(webSocketEntity);
                } else if (webSocketEntity.getDeviceType().equals("pocket")) {
                    pocketSocketChange(webSocketEntity);
                } else if (webSocketEntity.getDeviceType().equals("box")) {
                    boxSocketChange(webSocketEntity);
                } else if (webSocketEntity.getDeviceType().equals("catcher")) {
                    catcherSocketChange(webSocketEntity);
                }
            }
        });
    }

    /**
     * 电磁阀模块数据
     */
    private void valveSocketChange(WebSocketEntity webSocketEntity) {
        // A non-empty level list is a status update: only the valve chips are rebuilt, and their
        // checked states are kept by changeAbnormal.
        if (!webSocketEntity.getAbnormalityLevels().isEmpty()) {
            changeAbnormal(viewDataBinding.valueStatusView, webSocketEntity.getAbnormalityLevels(), 3);
        } else {
            // A message for the pocket on screen updates the matching valve row in place; a
            // message for any other pocket selects that pocket and reloads its valves.
            if (webSocketEntity.getPocketId().equals(StringUtils.toString(currentAirBagId))) {
                if (mValueAdapter != null && mValueAdapter.getDataSource() != null && !mValueAdapter.getDataSource().isEmpty()) {
                    for (int i = 0; i < mValueAdapter.getDataSource().size(); i++) {
                        if (!mValueAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()) {
                            ArrayList<DetectionEntity> listData = mValueAdapter.getDataSource().get(i).getDetectionDataList();
                            for (int j = 0; j < listData.size(); j++) {
                                // A row matches by device id; its squirt count, optional color,
                                // values by target id and last data time are updated, and the
                                // lists scroll to it.
                                if (listData.get(j).getDeviceId().equals(webSocketEntity.getDeviceId())) {
                                    // Scrolls the page to the bottom, where the valve list is.
                                    viewDataBinding.mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                                    mValueAdapter.getDataSource().get(i).setSquirtCount(webSocketEntity.getSquirtCount());
                                    if (!StringUtils.isEmpty(webSocketEntity.getAbnormalityColor())) {
                                        mValueAdapter.getDataSource().get(i).setColorValue(webSocketEntity.getAbnormalityColor());
                                    }
                                    for (int k = 0; k < webSocketEntity.getDeviceValue().size(); k++) {
                                        if (listData.get(j).getDetectionTargetId().equals(webSocketEntity.getDeviceValue().get(k).getTargetId())) {
                                            mValueAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(webSocketEntity.getDeviceValue().get(k).getValue());
                                            mValueAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(webSocketEntity.getDeviceValue().get(k).getTargetUnit());
                                        }
                                    }
                                    mValueAdapter.getDataSource().get(i).getDetectionDataList().get(j).setSquirtCount(webSocketEntity.getSquirtCount());
                                    mValueAdapter.getDataSource().get(i).getDetectionDataList().get(j).setLastDataTime(webSocketEntity.getLastDataTime());
                                    viewDataBinding.valueRv.smoothScrollToPosition(i);
                                    // The break ends only the inner loop, so the outer loop still
                                    // checks the remaining valves.
                                    break;
                                }
                            }
                        }
                    }
                    // One full refresh covers all changes made by the loop.
                    mValueAdapter.notifyDataSetChanged();
                }
            } else {
                // The pocket is found by id, scrolled to and selected, and its valves are
                // reloaded, which also changes currentAirBagId; if no pocket has that id, only the
                // list is redrawn.
                if (mAirBagAdapter != null && mAirBagAdapter.getDataSource() != null && !mAirBagAdapter.getDataSource().isEmpty()) {
                    for (int i = 0; i < mAirBagAdapter.getDataSource().size(); i++) {
                        if (mAirBagAdapter.getDataSource().get(i).getId().equals(webSocketEntity.getPocketId())) {
                            viewDataBinding.airBagRv.smoothScrollToPosition(i);
                            mAirBagAdapter.setCheckedPosition(i);
                            getHomeValveList(mAirBagAdapter.getDataSource().get(i).getId());
                            viewDataBinding.mNestedScrollView.fullScroll(View.FOCUS_UP);
                            break;
                        }
                    }
                    mAirBagAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 控制器模块数据
     */
    private void boxSocketChange(WebSocketEntity webSocketEntity) {
        // Box status levels update the pocket chips, just as pocket messages do.
        if (!webSocketEntity.getAbnormalityLevels().isEmpty()) {
            changeAbnormal(viewDataBinding.pocketStatusView, webSocketEntity.getAbnormalityLevels(), 2);
        } else {
            if (mAirBagAdapter != null && mAirBagAdapter.getDataSource() != null && !mAirBagAdapter.getDataSource().isEmpty()) {
                if (mAirBagAdapter != null && mAirBagAdapter.getDataSource() != null && !mAirBagAdapter.getDataSource().isEmpty()) {
                    // Box values are matched by target id alone, not device id, so a target id
                    // found under several pockets updates every one of them.
                    for (int i = 0; i < mAirBagAdapter.getDataSource().size(); i++) {
                        if (!mAirBagAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()) {
                            ArrayList<DetectionEntity> listData = mAirBagAdapter.getDataSource().get(i).getDetectionDataList();
                            for (int j = 0; j < listData.size(); j++) {
                                for (int k = 0; k < webSocketEntity.getDeviceValue().size(); k++) {
                                    if (listData.get(j).getDetectionTargetId().equals(webSocketEntity.getDeviceValue().get(k).getTargetId())) {
                                        mAirBagAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(webSocketEntity.getDeviceValue().get(k).getValue());
                                        mAirBagAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(webSocketEntity.getDeviceValue().get(k).getTargetUnit());
                                    }
                                }
                            }
                        }
                    }
                    mAirBagAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 充气袋模块数据
     */
    private void pocketSocketChange(WebSocketEntity webSocketEntity) {
        // Status levels rebuild the pocket chips while keeping their checked states.
        if (!webSocketEntity.getAbnormalityLevels().isEmpty()) {
            changeAbnormal(viewDataBinding.pocketStatusView, webSocketEntity.getAbnormalityLevels(), 2);
        } else {
            if (mAirBagAdapter != null && mAirBagAdapter.getDataSource() != null && !mAirBagAdapter.getDataSource().isEmpty()) {
                if (mAirBagAdapter != null && mAirBagAdapter.getDataSource() != null && !mAirBagAdapter.getDataSource().isEmpty()) {
                    for (int i = 0; i < mAirBagAdapter.getDataSource().size(); i++) {
                        if (!mAirBagAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()) {
                            // Each pocket with detection data is redrawn here, and the whole list
                            // is notified again after the loop.
                            mAirBagAdapter.notifyItemChanged(i);
                            ArrayList<DetectionEntity> listData = mAirBagAdapter.getDataSource().get(i).getDetectionDataList();
                            for (int j = 0; j < listData.size(); j++) {
                                // A matching device id updates that pocket's color and values,
                                // scrolls the page up and the list to it, and reloads its valves.
                                if (listData.get(j).getDeviceId().equals(webSocketEntity.getDeviceId())) {
                                    viewDataBinding.mNestedScrollView.fullScroll(View.FOCUS_UP);
                                    if (!StringUtils.isEmpty(webSocketEntity.getAbnormalityColor())) {
                                        mAirBagAdapter.getDataSource().get(i).setColorValue(webSocketEntity.getAbnormalityColor());
                                    }
                                    viewDataBinding.airBagRv.smoothScrollToPosition(i);
                                    for (int k = 0; k < webSocketEntity.getDeviceValue().size(); k++) {
                                        if (listData.get(j).getDetectionTargetId().equals(webSocketEntity.getDeviceValue().get(k).getTargetId())) {
                                            mAirBagAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(webSocketEntity.getDeviceValue().get(k).getValue());
                                            mAirBagAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(webSocketEntity.getDeviceValue().get(k).getTargetUnit());
                                        }
                                    }
                                    getHomeValveList(mAirBagAdapter.getDataSource().get(i).getId());
                                    break;
                                }
                            }
                        }
                    }
                    mAirBagAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 替换异常数据
     */
    private void changeAbnormal(LinearLayout linearLayout, List<AbnormalEntity> abnormalEntities, int from) {
        // Copies the checked flag from each current chip onto the incoming entity with the same
        // color before rebuilding; a checked chip of color X keeps the new entity X checked.
        // Colors with no current chip keep the flag the message carries.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (linearLayout.getChildAt(i).getTag() instanceof AbnormalEntity) {
                AbnormalEntity tag = (AbnormalEntity) linearLayout.getChildAt(i).getTag();
                for (int j = 0; j < abnormalEntities.size(); j++) {
                    if (tag.getColorValue().equals(abnormalEntities.get(j).getColorValue())) {
                        abnormalEntities.get(j).setChecked(tag.isChecked());
                        break;
                    }
                }
            }
        }
        // The chips are then rebuilt from the incoming list, so names and counts come from the
        // message.
        addBubbleColorView(abnormalEntities, linearLayout, from);
    }

    /**
     * 收尘器运行模块
     */
    private void catcherSocketChange(WebSocketEntity webSocketEntity) {
        // Only runs once the pager holds data; each catcher's detection entries are patched in
        // place.
        if (pagerAdapter != null && pagerAdapter.getDataSource() != null && !pagerAdapter.getDataSource().isEmpty()) {
            for (int i = 0; i < pagerAdapter.getDataSource().size(); i++) {
                ArrayList<DetectionEntity> listData = pagerAdapter.getDataSource().get(i).getDetectionDataList();
                for (int j = 0; j < listData.size(); j++) {
                    // Catcher messages are matched by device id, then by target id.
                    if (listData.get(j).getDeviceId().equals(webSocketEntity.getDeviceId())) {
                        // Every value whose target id matches updates the entry's value and unit.
                        for (int k = 0; k < webSocketEntity.getDeviceValue().size(); k++) {
                            if (listData.get(j).getDetectionTargetId().equals(webSocketEntity.getDeviceValue().get(k).getTargetId())) {
                                listData.get(j).setDetectionValue(webSocketEntity.getDeviceValue().get(k).getValue());
                                listData.get(j).setDetectionUnit(webSocketEntity.getDeviceValue().get(k).getTargetUnit());
                            }
                        }
                    }
                }
            }
            // The whole pager is redrawn once after all catchers are patched.
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
