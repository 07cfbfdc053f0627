/*
 * Shows live monitoring for one catcher. A catcher list is loaded, grouped by customer when type
 * is 1, and one catcher is chosen from catcherId or the first entry. setCatcherData then fetches
 * that catcher's detection values, its two rows of pockets and its latest messages. Loading the
 * pockets requests the valves of row one's first pocket, and a tap on a pocket requests that
 * pocket's valves instead. WebSocket messages then patch the built adapters in place by device
 * type. currentAirBagId, the one and two lists and the isContinue flag tie the pocket rows, the
 * valve rows and the socket updates together.
 */
package com.fentavia.v1.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.XCApplication;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.activity.TrendChartAct;
import com.fentavia.v1.app.adapter.DetectionAdapter;
import com.fentavia.v1.app.adapter.Message2Adapter;
import com.fentavia.v1.app.adapter.PocketAdapter;
import com.fentavia.v1.app.adapter.PulseValveAdapter;
import com.fentavia.v1.app.base.binding.viewadapter.recyclerview.DividerLine;
import com.fentavia.v1.app.base.common.BaseFragment;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.picker.builder.OptionsPickerBuilder;
import com.fentavia.v1.app.base.picker.listener.OnOptionsSelectListener;
import com.fentavia.v1.app.base.picker.view.OptionsPickerView;
import com.fentavia.v1.app.base.utils.GsonUtils;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.base.widget.SmoothScrollLayoutManager;
import com.fentavia.v1.app.databinding.FragMonitorBinding;
import com.fentavia.v1.app.entity.AbnormalEntity;
import com.fentavia.v1.app.entity.CatcherEntity;
import com.fentavia.v1.app.entity.DetectionEntity;
import com.fentavia.v1.app.entity.MessageEntity;
import com.fentavia.v1.app.entity.PocketEntity;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.entity.UserAndCatcherEntity;
import com.fentavia.v1.app.entity.WebSocketEntity;
import com.fentavia.v1.app.socket.IReceiveMessage;
import com.fentavia.v1.app.socket.WebSocketManager;
import com.fentavia.v1.app.utils.AppUtils;
import com.fentavia.v1.app.utils.SpanUtils;
import com.fentavia.v1.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时监测
 */
public class MonitorFragment extends BaseFragment<FragMonitorBinding, ToolbarViewModel> implements PocketAdapter.OnPocketItemClickListener , IReceiveMessage {

    /**
     * Built on the first detection reply and reused after that. Its data source also feeds the
     * trend-chart extra and the catcher socket updates.
     */
    private DetectionAdapter detectionAdapter; //除尘器泄爆检测
    /**
     * Adapters for the two pocket rows. Both are rebuilt on every pocket-list reply, and the
     * socket handlers edit their data sources in place.
     */
    private PocketAdapter onePocketAdapter;    //第一排气包列表
    private PocketAdapter twoPocketAdapter;    //第二排气包列表

    /**
     * Rebuilt on each valve reply in addPulseValveDataView over the one and two lists.
     */
    private PulseValveAdapter onePulseValveAdapter; //第一排脉冲阀列表
    private PulseValveAdapter  twoPulseValveAdapter; //第二排脉冲阀列表

    /**
     * Created on the first message reply, then handed new lists for later catchers.
     */
    private Message2Adapter messageAdapter;

    /**
     * The currently selected catcher. It is set by resetData or the picker and read by
     * setCatcherData, toTrendAct and onHiddenChanged.
     */
    private CatcherEntity catcherEntity;     //除尘器实体

    /**
     * A new picker is built on every click in selectCatcher.
     */
    private OptionsPickerView pvOptions;      //除尘器选择器

    /**
     * The last picked indexes. selectCatcher passes them back to the picker so it opens on the
     * previous choice. In the grouped mode optionsTwo indexes into catcherGroups.get(optionsOne).
     */
    private int optionsOne, optionsTwo;       //选择器当前选中项

    /**
     * Customer list used when type is 1. Each customer carries its own catcher list, and
     * catcherGroups follows it index by index.
     */
    private List<UserAndCatcherEntity> userAndCatcherEntities;

    /**
     * The wanted catcher id, taken from the arguments, setCatcherId or the picker. resetData
     * matches it against the loaded lists, and an empty value falls back to the first catcher.
     */
    private String catcherId;  //除尘器ID

    /**
     * Flat catcher list, used when type is not 1.
     */
    private List<CatcherEntity> catcherEntities;

    /**
     * Holds the last onHiddenChanged value. onMessage drops socket data while it is true, and
     * onResume uses it to notice a return from hidden.
     */
    private boolean      isHidden;  //是否隐藏

    /**
     * One inner list per customer, in the same order as userAndCatcherEntities, so the picker
     * indexes (options1, options2) address both lists at once. The outer list object is kept and
     * only cleared and refilled.
     */
    private List<List<CatcherEntity>> catcherGroups = new ArrayList<>();

    /**
     * The pocket whose valves were last requested. It is set before the request goes out, so a
     * slower reply for an earlier pocket fails the check in valveList's callback.
     */
    private String currentAirBagId ; //选择的气包ID


    /**
     * The current valve rows from the latest valve reply. addPulseValveDataView replaces both
     * references each time, and either may be null when the reply has no such row.
     */
    List<PocketItemEntity> one = new ArrayList<>();   //第一排数据
    List<PocketItemEntity> two = new ArrayList<>();   //第二排数据

    /**
     * Created anew on every pocket tap. stopTimer cancels the previous one first, so several taps
     * in a row restart the ten-second window.
     */
    private CountDownTimer timer ;  //用户切换气包 10秒内屏蔽socket连续数据刷新列表

    /**
     * Cleared by startCountDownTime and set again by the timer's onFinish or by stopTimer. While
     * it is false, valveSocketChange still redraws the valve legend but returns before it touches
     * the pocket selection or the valve rows.
     */
    private boolean isContinue = true; //是否允许刷新列表
    /**
     * A value of 1 selects the customer-grouped catcher list and the two-level picker; any other
     * value uses the flat catcher list. It is read at load, in resetData, for the label in
     * setCatcherData and in selectCatcher.
     */
    private int type;

    /**
     * Changes only the mode. The list for the new mode is requested only by the next request()
     * call, from initData or onResume.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Pixel value that ScreenUtils.dip2px returns for 5, set in initData. It is the icon-to-text
     * padding in every legend, and times 1.5 it is the size of the colour dots.
     */
    private int drawPadding;


    @Override
    public void initParam() {
        super.initParam();
        if(getArguments() != null){
            catcherId = getArguments().getString("catcherId");
            type = getArguments().getInt("type");
        }
    }

    /**
     * 请求数据
     */
    private void request() {

        // Both requests end in resetData, which picks the catcher and starts its detail requests.
        if(type ==1){
            getUserAndCatcherList();
        }else{
            getCatcherList();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_monitor;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //切换除尘器
        viewDataBinding.dirtCatcherTv.setOnClickListener(v -> selectCatcher());

        //跳转除尘器趋势图
        viewDataBinding.catcherMonitorIv.setOnClickListener(v ->{
            // Opens the chart only after a detection reply has built the adapter with at least one
            // value, because toTrendAct passes that list and the catcher's name.
            if(this.catcherEntity != null && detectionAdapter != null ) {
                if(!detectionAdapter.getDataSource().isEmpty()) {
                    toTrendAct("catcher");
                }
            }
        });

        //查看更多消息
        viewDataBinding.moreMessageTv.setOnClickListener(v ->{
            // Only a MainActivity host can switch tabs; index 2 is passed to it unchanged.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setPositionChecked(2,null);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("实时监测");

        // Computed before request() so the legend views built from the replies already have their
        // padding.
        drawPadding =ScreenUtils.dip2px(getActivity(),5);
        // One divider decoration instance is shared by the four pocket and valve rows; the catcher
        // row gets none.
        DividerLine dividerLine = new DividerLine(getActivity(), DividerLine.LineDrawMode.VERTICAL);
        dividerLine.setDrawable(getResources().getDrawable(R.drawable.divider_width_10_bg));


        // The horizontal rows use SmoothScrollLayoutManager, and the socket handlers move them
        // through smoothScrollToPosition.
        viewDataBinding.dirtCatcherRv.setLayoutManager(new SmoothScrollLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        viewDataBinding.pocketOneRv.setLayoutManager(new SmoothScrollLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        viewDataBinding.pocketOneRv.addItemDecoration(dividerLine);
        viewDataBinding.pocketTwoRv.setLayoutManager(new SmoothScrollLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        viewDataBinding.pocketTwoRv.addItemDecoration(dividerLine);

        viewDataBinding.pulseValveOneRv.setLayoutManager(new SmoothScrollLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        viewDataBinding.pulseValveOneRv.addItemDecoration(dividerLine);
        viewDataBinding.pulseValveTwoRv.setLayoutManager(new SmoothScrollLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        viewDataBinding.pulseValveTwoRv.addItemDecoration(dividerLine);

        viewDataBinding.msgRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts the load chain: catcher list, then resetData, then setCatcherData and its three
        // detail requests.
        request();

    }

    /**
     * 设置除尘器ID
     *
     * @param catcherId
     */
    public void setCatcherId(String catcherId) {
        // If the list has not arrived yet, resetData does nothing. The id is applied later, when
        // the list reply calls resetData.
        this.catcherId = catcherId;
        resetData();
    }

    /**
     * 刷新数据
     */
    private void resetData() {

        // Picks catcherEntity from the loaded list and hands it to setCatcherData. With no list
        // loaded yet it returns without any change.
        if(type ==1){
            if (userAndCatcherEntities != null && !userAndCatcherEntities.isEmpty()) {
                // An empty id takes the first customer's first catcher, as long as that customer
                // has any.
                if (StringUtils.isEmpty(catcherId) && !userAndCatcherEntities.get(0).getCatcherList().isEmpty()) {
                    catcherEntity = userAndCatcherEntities.get(0).getCatcherList().get(0);
                    // The customer name is stored on the catcher itself so that setCatcherData can
                    // show it above the catcher name.
                    this.catcherEntity.setCustomerName(userAndCatcherEntities.get(0).getName());
                } else {
                    // The break leaves only the inner loop, so later customers are still scanned.
                    // With no match, catcherEntity keeps its previous value; on a first load that
                    // is null, and setCatcherData stops after telling MainActivity.
                    for (int i = 0; i < userAndCatcherEntities.size(); i++) {
                        for (int ii = 0; ii < userAndCatcherEntities.get(i).getCatcherList().size(); ii++) {
                            if (userAndCatcherEntities.get(i).getCatcherList().get(ii).getId().equals(this.catcherId)) {
                                this.catcherEntity = userAndCatcherEntities.get(i).getCatcherList().get(ii);
                                this.catcherEntity.setCustomerName(userAndCatcherEntities.get(i).getName());
                                break;
                            }
                        }
                    }
                }

                setCatcherData();
            }
        }else{
            if (catcherEntities != null && !catcherEntities.isEmpty()) {
                // The same lookup on the flat list: a given id is searched for, and an empty id
                // takes the first entry. An id that matches nothing leaves the previous catcher in
                // place.
                if (!StringUtils.isEmpty(catcherId)) {
                    for (int i = 0; i < catcherEntities.size(); i++) {
                        if (catcherEntities.get(i).getId().equals(this.catcherId)) {
                            this.catcherEntity = catcherEntities.get(i);
                            break;
                        }
                    }
                } else {
                    catcherEntity = catcherEntities.get(0);
                }
                setCatcherData();
            }
        }

    }

    /**
     * 获取除尘器列表
     */
    private void getCatcherList() {
        // Stores the list even when it is null or empty, but only a non-empty list leads to
        // resetData.
        NetworkApi.getCatcherList().compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<List<CatcherEntity>>() {
                    @Override
                    public void onResult(List<CatcherEntity> catcherEntities, String... msg) {
                        MonitorFragment.this.catcherEntities = catcherEntities;
                        if (catcherEntities != null && !catcherEntities.isEmpty()) {
                            resetData();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        // A failure only shows the error message in a short toast; the fragment's
                        // state stays as it was.
                        ToastUtil.showShort(error.message);
                    }
                }));
    }

    /**
     * 获取除尘器监测数据
     *
     * @param catcherId
     */
    private void getCatcherDetectionData(String catcherId) {
        // Fills the status text and the detection row for one catcher.
        NetworkApi.getCatcherDetectionData(catcherId).compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<CatcherEntity>() {
                    @Override
                    public void onResult(CatcherEntity catcherEntity, String... msg) {
                        if(catcherEntity ==null){
                            return;
                        }
                        // Builds two spans: the status text in the catcher's colour, then a second
                        // line "状态" in a smaller grey font. Color.parseColor throws
                        // IllegalArgumentException on a colour string it cannot read.
                        viewDataBinding.statusTv.setText(new SpanUtils().append(catcherEntity.getAbnormalStatus()).setForegroundColor(Color.parseColor(catcherEntity.getColorValue()))
                                .append("\n状态").setFontSize(12, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_999)).create());
                        //设置除尘器泄爆检测数据内容
                        if(detectionAdapter ==null) {
                            // The first reply creates the adapter. Later replies, after a catcher
                            // switch, reuse it with the new colour and list and redraw every row.
                            detectionAdapter = new DetectionAdapter(getActivity(), catcherEntity.getDetectionDataList(), Color.parseColor(catcherEntity.getColorValue()));
                            viewDataBinding.dirtCatcherRv.setAdapter(detectionAdapter);
                        }else{
                            detectionAdapter.setColor(Color.parseColor(catcherEntity.getColorValue()));
                            detectionAdapter.setDataSource(catcherEntity.getDetectionDataList());
                            detectionAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        ToastUtil.showShort(error.message);
                    }
                }));
    }

    /**
     * 获取客户和除尘器数据
     */
    private void getUserAndCatcherList() {
        // Fetches the customers together with their catchers for the grouped mode.
        NetworkApi.getUserAndCatcherList().compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<List<UserAndCatcherEntity>>() {
                    @Override
                    public void onResult(List<UserAndCatcherEntity> userAndCatcherEntities, String... msg) {
                        MonitorFragment.this.userAndCatcherEntities = userAndCatcherEntities;
                        // catcherGroups is rebuilt before resetData so the picker data and the
                        // stored list stay aligned.
                        getCatcherGroups();
                        if (userAndCatcherEntities != null && !userAndCatcherEntities.isEmpty()) {
                            resetData();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        ToastUtil.showShort(error.message);
                    }
                }));
    }

    /**
     * 获取气包信息
     */
    private void getPocketList(String catcherId) {
        // The count, both legends and the pocket rows all come from the same reply.
        // addBubbleDataView then requests the valves of row one's first pocket.
        NetworkApi.pocketList(catcherId).compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<PocketEntity>() {
                    @Override
                    public void onResult(PocketEntity pocketEntity, String... msg) {
                        if(pocketEntity !=null) {
                            // The count is the size of getDeviceDetectionList, shown in brackets
                            // after a tab; for example, eight entries show 8.
                            viewDataBinding.pocketNumTv.setText("气包\t("+pocketEntity.getDeviceDetectionList().size()+")");
                            addBubbleTypeView(pocketEntity.getDetectionTargetList());
                            addBubbleColorView(pocketEntity.getAbnormalCount());
                            addBubbleDataView(pocketEntity);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        ToastUtil.showShort(error.message);
                    }
                }));
    }

    /**
     * 脉冲阀检测信息
     *
     * @param id  气包ID
     */
    private void valveList(String id, WebSocketEntity info) {
        // Recorded before the request so the newest call wins when several are in flight. info is
        // carried through to addPulseValveDataView, where it patches the fresh rows with the
        // socket values that caused this request.
        this.currentAirBagId = id;
        NetworkApi.valveList(id).compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<PocketEntity>() {
                    @Override
                    public void onResult(PocketEntity valvePocket, String... msg) {
                        // A reply for a pocket that is no longer the current one is dropped.
                        if(valvePocket !=null && id.equals(currentAirBagId)) {
                            // The valve count, both legends and the valve rows are all taken from
                            // the reply.
                            viewDataBinding.pulseValveNumTv.setText("脉冲阀\t("+valvePocket.getDeviceDetectionList().size()+")");
                            addPulseValveTypeView(valvePocket.getDetectionTargetList());
                            addPulseValveColorView(valvePocket.getAbnormalCount());
                            addPulseValveDataView(valvePocket,info);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        ToastUtil.showShort(error.message);
                    }
                }));
    }

    /**
     * 根据除尘器ID获取当前除尘器的最新消息
     * @param deviceId
     */
    private void getCatcherMsg(String deviceId) {
        // Loads the catcher's latest messages into msgRecyclerView. A null list is ignored, and
        // the old messages stay shown.
        NetworkApi.getCatcherMsg(deviceId).compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<List<MessageEntity>>() {
                    @Override
                    public void onResult(List<MessageEntity> messageEntities, String... msg) {
                        if (messageEntities != null) {
                            setMsgData(messageEntities);
                        }
                    }
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        ToastUtil.showShort(error.message);
                    }
                }));
    }

    /**
     * Builds the adapter once and reuses it for later catchers, redrawing all rows on each new
     * list.
     */
    private void setMsgData(List<MessageEntity> entities) {
        if (messageAdapter == null) {
            messageAdapter = new Message2Adapter(getActivity(), entities,"trend");
            viewDataBinding.msgRecyclerView.setAdapter(messageAdapter);
        } else {
            messageAdapter.setDataSource(entities);
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void setCatcherData() {
        // MainActivity is told about the selection before the null check, so it also receives null
        // when resetData found nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setCatcherEntity(catcherEntity);
        }
        if (catcherEntity == null) {
            return;
        }
        // Before the REST requests go out, the id is stored app-wide and the socket manager is
        // initialised again with this fragment as its IReceiveMessage receiver.
        XCApplication.get().setCatcherId(catcherEntity.getId());
        WebSocketManager.getInstance().init(this);

        // The grouped mode shows the customer name on the first line and the catcher name on the
        // second.
        if(type ==1){
            viewDataBinding.dirtCatcherTv.setText(catcherEntity.getCustomerName()+ "\n"+catcherEntity.getName());
        }else{
            viewDataBinding.dirtCatcherTv.setText(catcherEntity.getName());
        }

        // These are three separate requests. Each reply fills only its own views, so their order
        // does not matter.
        getCatcherDetectionData(catcherEntity.getId());
        getPocketList(catcherEntity.getId());
        getCatcherMsg(catcherEntity.getId());

    }

    /**
     * 添加气包检测类型显示View
     */
    private void addBubbleTypeView(List<AbnormalEntity> list){

        // Old legend entries are removed first, so a null or empty list leaves the legend blank.
        viewDataBinding.pocketTypeView.removeAllViews();

        if(list ==null || list.isEmpty()){
            return;
        }
        
        for (int i=0; i< list.size(); i++){
            TextView typeTv = new TextView(getActivity());
            // The label format is name(unit); for example, name P with unit kPa gives "P(kPa)".
            typeTv.setText(list.get(i).getName()+ "("+list.get(i).getUnit()+")");
            typeTv.setGravity(Gravity.CENTER_VERTICAL);
            typeTv.setTextColor(Color.parseColor("#3AB19B"));
            typeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            typeTv.setCompoundDrawablePadding(drawPadding);
            // The icon depends only on position: with three targets, index 0 shows pressure_icon
            // and indexes 1 and 2 show interation_icon.
            if(i ==0){
                typeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pressure_icon,0,0,0);

            }else{
                typeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.interation_icon,0,0,0);

            }
            viewDataBinding.pocketTypeView.addView(typeTv);
        }

    }

    /**
     * 添加气包检测颜色显示View
     */
    private void addBubbleColorView(List<AbnormalEntity> list){

        // Cleared first so that each call replaces the legend. pocketSocketChange calls this again
        // whenever a message carries abnormality levels.
        viewDataBinding.pocketColorView.removeAllViews();
        if(list ==null || list.isEmpty()){
            return;
        }

        for (int i=0; i< list.size(); i++){
            AbnormalEntity entity = list.get(i);

            TextView typeTv = new TextView(getActivity());
            int color = Color.parseColor(entity.getColorValue());

            // The dot size is drawPadding times 1.5, truncated: with drawPadding 15 the size
            // argument is 22.
            Drawable drawable = AppUtils.drawShapeCircle(color,(int)(drawPadding*1.5));
            drawable.mutate();//为这个Drawable设置一个独立的状态
            // An alpha of 90 out of 255 leaves the dot at about 35 percent opacity, while the
            // label keeps the full colour.
            drawable.setAlpha(90);

            // The label is the level name followed by getNum in brackets, drawn in the level's own
            // colour.
            typeTv.setText(entity.getName()+ "("+entity.getNum()+")");
            typeTv.setTextColor(Color.parseColor(entity.getColorValue()));
            typeTv.setGravity(Gravity.CENTER_VERTICAL);
            typeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            typeTv.setCompoundDrawablePadding(drawPadding);
            typeTv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);

            viewDataBinding.pocketColorView.addView(typeTv);
        }

    }


    /**
     * 添加气包检测数据显示View
     */
    private void addBubbleDataView(PocketEntity pocketEntity){

        // Only row one triggers a valve request, for its first pocket, so after each pocket reload
        // the valve rows show that pocket.
        if(pocketEntity.getOneList() !=null && !pocketEntity.getOneList().isEmpty()) {
            valveList(pocketEntity.getOneList().get(0).getId(),null);
            viewDataBinding.pocketOneRv.setVisibility(View.VISIBLE);
            // New adapters are built on every reply, with this fragment as their click listener.
            // The last constructor argument is 0 for row one and 1 for row two.
            onePocketAdapter = new PocketAdapter(getActivity(),pocketEntity.getOneList(),0);
            onePocketAdapter.setOnPocketItemClickListener(this);
            viewDataBinding.pocketOneRv.setAdapter(onePocketAdapter);
        }else{
            // A null or empty row is hidden.
            viewDataBinding.pocketOneRv.setVisibility(View.GONE);
        }

        if(pocketEntity.getTwoList() !=null && !pocketEntity.getTwoList().isEmpty()){
            viewDataBinding.pocketTwoRv.setVisibility(View.VISIBLE);
            twoPocketAdapter = new PocketAdapter(getActivity(),pocketEntity.getTwoList(),1);
            twoPocketAdapter.setOnPocketItemClickListener(this);
            viewDataBinding.pocketTwoRv.setAdapter(twoPocketAdapter);
        }else{
            viewDataBinding.pocketTwoRv.setVisibility(View.GONE);
        }

    }

    /**
     * 添加脉冲阀类型显示View
     */
    private void addPulseValveTypeView(List<AbnormalEntity> list){

        // Cleared first. With no targets the method returns before the two fixed entries are
        // added, so the whole legend stays empty.
        viewDataBinding.pulseValveTypeView.removeAllViews();
        if(list ==null || list.isEmpty()){
            return;
        }
        for (int i=0; i< list.size(); i++){
            TextView typeTv = new TextView(getActivity());
            typeTv.setText(list.get(i).getName()+ "("+list.get(i).getUnit()+")");
            typeTv.setGravity(Gravity.CENTER_VERTICAL);
            typeTv.setTextColor(Color.parseColor("#7FC27F"));
            typeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            typeTv.setCompoundDrawablePadding(drawPadding);
            // Each target uses the signal icon, tinted the same green as its text.
            typeTv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.GetTintDrawable(getContext(),R.mipmap.signal_icon,"#7FC27F"),null,null,null);
            viewDataBinding.pulseValveTypeView.addView(typeTv);

        }

        // Two fixed entries follow the targets, squirt count and monitoring time, each with its
        // own tinted icon and a matching text colour.
        TextView  countTv = new TextView(getActivity());
        countTv.setText("喷吹次数(次)");
        countTv.setGravity(Gravity.CENTER_VERTICAL);
        countTv.setTextColor(Color.parseColor("#6DE2F8"));
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        countTv.setCompoundDrawablePadding(drawPadding);
        countTv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.GetTintDrawable(getContext(),R.mipmap.number_of_injection,"#6DE2F8"),null,null,null);
        viewDataBinding.pulseValveTypeView.addView(countTv);


        TextView  timeTv = new TextView(getActivity());
        timeTv.setText("监测时间");
        timeTv.setGravity(Gravity.CENTER_VERTICAL);
        timeTv.setTextColor(Color.parseColor("#457DE2"));
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        timeTv.setCompoundDrawablePadding(drawPadding);
        timeTv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.GetTintDrawable(getContext(),R.mipmap.monitoring_the_time,"#457DE2"),null,null,null);
        viewDataBinding.pulseValveTypeView.addView(timeTv);

    }

    /**
     * 添加脉冲阀检测颜色显示View
     */
    private void addPulseValveColorView(List<AbnormalEntity> list){

        // The same dot legend as addBubbleColorView, drawn into the valve legend.
        // valveSocketChange redraws it whenever a message carries levels.
        viewDataBinding.pulseValveColorView.removeAllViews();
        if(list ==null || list.isEmpty()){
            return;
        }

        for (int i=0; i< list.size(); i++){

            AbnormalEntity entity = list.get(i);

            TextView typeTv = new TextView(getActivity());
            int color = Color.parseColor(entity.getColorValue());

            Drawable drawable = AppUtils.drawShapeCircle(color,(int)(drawPadding*1.5));
            drawable.mutate();//为这个Drawable设置一个独立的状态
            drawable.setAlpha(90);

            typeTv.setText(entity.getName()+ "("+entity.getNum()+")");
            typeTv.setTextColor(Color.parseColor(entity.getColorValue()));
            typeTv.setGravity(Gravity.CENTER_VERTICAL);
            typeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            typeTv.setCompoundDrawablePadding(drawPadding);
            typeTv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);

            viewDataBinding.pulseValveColorView.addView(typeTv);
        }

    }


    /**
     * 添加脉冲阀检测数据显示View
     */
    private void addPulseValveDataView(PocketEntity pocketEntity,WebSocketEntity info){
        // Holds the index of the last item in a row that matched info, and is 0 when info is
        // null or nothing in that row matches. It is reset before row two.
        int scrollPosition = 0 ;

        // Both fields now point at the reply's lists, which become the adapters' data sources.
        // Later in-place socket edits therefore change these same lists.
        one =  pocketEntity.getOneList();
        two =  pocketEntity.getTwoList();

        if(one !=null && !one.isEmpty()) {
            // For each valve item, the first detection entry whose device id equals the message's
            // is patched: values and units for matching target ids, then squirt count and time,
            // and the item is flagged to animate. Example: if row one has five items and only item
            // 3 matches, scrollPosition is 3 and the row scrolls there.
            if(info!=null) {
                for (int i = 0; i < one.size(); i++) {
                    List<DetectionEntity>detectionList =   one.get(i).getDetectionDataList();
                    if (!detectionList.isEmpty()) {
                        for (int ii = 0; ii < detectionList.size(); ii++) {
                            if (detectionList.get(ii).getDeviceId().equals(info.getDeviceId())) {
                                for (int j = 0; j < info.getDeviceValue().size(); j++) {
                                    if (detectionList.get(ii).getDetectionTargetId().equals(info.getDeviceValue().get(j).getTargetId())) {
                                        one.get(i).getDetectionDataList().get(ii).setDetectionValue(info.getDeviceValue().get(j).getValue());
                                        one.get(i).getDetectionDataList().get(ii).setDetectionUnit(info.getDeviceValue().get(j).getTargetUnit());
                                    }
                                }
                                one.get(i).setSquirtCount(info.getSquirtCount());
                                one.get(i).getDetectionDataList().get(ii).setSquirtCount(info.getSquirtCount());
                                one.get(i).getDetectionDataList().get(ii).setLastDataTime(info.getLastDataTime());
                                one.get(i).setAnimation(true);
                                scrollPosition =i;
                                // Leaves only the entry loop, so later valve items can still match
                                // and move scrollPosition further along.
                                break;
                            }
                        }
                    }

                }
            }
            viewDataBinding.pulseValveOneRv.setVisibility(View.VISIBLE);
            onePulseValveAdapter = new PulseValveAdapter(getActivity(),one);
            viewDataBinding.pulseValveOneRv.setAdapter(onePulseValveAdapter);
            // The row scrolls first, and the full redraw is posted to the main looper 100 ms
            // later.
            viewDataBinding.pulseValveOneRv.smoothScrollToPosition(scrollPosition);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onePulseValveAdapter.notifyDataSetChanged();
                }
            },100);
        }else{
            viewDataBinding.pulseValveOneRv.setVisibility(View.GONE);
        }

        scrollPosition = 0;
        // Row two repeats the same match-and-patch pass on its own list, with its own scroll
        // target.
        if(two !=null && !two.isEmpty()){
            if(info!=null) {
                for (int i = 0; i < two.size(); i++) {
                    List<DetectionEntity> detectionList = two.get(i).getDetectionDataList();
                    if (!detectionList.isEmpty()) {
                        for (int ii = 0; ii < detectionList.size(); ii++) {
                            if (detectionList.get(ii).getDeviceId().equals(info.getDeviceId())) {
                                for (int j = 0; j < info.getDeviceValue().size(); j++) {
                                    if (detectionList.get(ii).getDetectionTargetId().equals(info.getDeviceValue().get(j).getTargetId())) {
                                        two.get(i).getDetectionDataList().get(ii).setDetectionValue(info.getDeviceValue().get(j).getValue());
                                        two.get(i).getDetectionDataList().get(ii).setDetectionUnit(info.getDeviceValue().get(j).getTargetUnit());
                                    }
                                }
                                two.get(i).setSquirtCount(info.getSquirtCount());
                                two.get(i).getDetectionDataList().get(ii).setSquirtCount(info.getSquirtCount());
                                two.get(i).getDetectionDataList().get(ii).setLastDataTime(info.getLastDataTime());
                                two.get(i).setAnimation(true);
                                scrollPosition = i;
                                break;
                            }
                        }
                    }
                }
            }

            viewDataBinding.pulseValveTwoRv.setVisibility(View.VISIBLE);
            twoPulseValveAdapter = new PulseValveAdapter(getActivity(),two);
            viewDataBinding.pulseValveTwoRv.setAdapter(twoPulseValveAdapter);
            viewDataBinding.pulseValveTwoRv.smoothScrollToPosition(scrollPosition);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    twoPulseValveAdapter.notifyDataSetChanged();
                }
            },100);
        }else{
            viewDataBinding.pulseValveTwoRv.setVisibility(View.GONE);
        }

    }

    /**
     * 处理阀门socket数据变化
     */
    private void valveSocketChange(WebSocketEntity info){

        // An empty level list leaves the current legend in place.
        if(!info.getAbnormalityLevels().isEmpty()) {
            addPulseValveColorView(info.getAbnormalityLevels());
        }
        if(!isContinue){
            return;
        }

        // A message for another pocket moves the pocket selection. Every pocket in both rows is
        // unchecked, the one whose id matches is checked and scrolled to, and valveList loads its
        // valves and applies this message to them.
        if(!info.getPocketId().equals(StringUtils.toString(currentAirBagId))){ //如果阀门对应的气包不是当前列表中显示气包 将滚动到对应气包
            if(onePocketAdapter !=null && onePocketAdapter.getDataSource() != null && !onePocketAdapter.getDataSource().isEmpty()){
                for(int i = 0 ;i<onePocketAdapter.getDataSource().size();i++){
                    onePocketAdapter.getDataSource().get(i).setChecked(false);
                    if(onePocketAdapter.getDataSource().get(i).getId().equals(info.getPocketId())){
                        viewDataBinding.pocketOneRv.smoothScrollToPosition(i);
                        onePocketAdapter.getDataSource().get(i).setChecked(true);
                        // valveList sets currentAirBagId at once, so the next message for the same
                        // pocket takes the in-place branch below even before the reply arrives.
                        valveList(info.getPocketId(), info);
                    }
                }
                onePocketAdapter.notifyDataSetChanged();
            }
            if(twoPocketAdapter !=null && twoPocketAdapter.getDataSource() != null && !twoPocketAdapter.getDataSource().isEmpty()){
                for(int i = 0 ;i<twoPocketAdapter.getDataSource().size();i++){
                    twoPocketAdapter.getDataSource().get(i).setChecked(false);
                    if(twoPocketAdapter.getDataSource().get(i).getId().equals(info.getPocketId())){
                        viewDataBinding.pocketTwoRv.smoothScrollToPosition(i);
                        twoPocketAdapter.getDataSource().get(i).setChecked(true);
                        valveList(info.getPocketId(), info);
                    }
                }
                twoPocketAdapter.notifyDataSetChanged();
            }
        }else{

            // Same pocket: every valve item in the row first has its animation flag cleared. Each
            // detection entry whose device id matches then gets the message's squirt count,
            // non-empty colour and images, target values and time, and its item is flagged to
            // animate and scrolled to.
            if(onePulseValveAdapter !=null && onePulseValveAdapter.getDataSource() != null && !onePulseValveAdapter.getDataSource().isEmpty()){
                for(int i = 0 ;i<onePulseValveAdapter.getDataSource().size();i++){
                    onePulseValveAdapter.getDataSource().get(i).setAnimation(false);
                    if(!onePulseValveAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()){
                        ArrayList<DetectionEntity> detectionList = onePulseValveAdapter.getDataSource().get(i).getDetectionDataList();
                        for(int j =0; j< detectionList.size();j++){
                            if(detectionList.get(j).getDeviceId().equals(info.getDeviceId())){
                                onePulseValveAdapter.getDataSource().get(i).setSquirtCount(info.getSquirtCount());
                                // Empty colour and image strings are skipped, so a message without
                                // them keeps the current look.
                                if(!StringUtils.isEmpty(info.getAbnormalityColor())) {
                                    onePulseValveAdapter.getDataSource().get(i).setColorValue(info.getAbnormalityColor());
                                }
                                if(!StringUtils.isEmpty(info.getValveImg1())) {
                                    onePulseValveAdapter.getDataSource().get(i).setValveImg1(info.getValveImg1());
                                }
                                if(!StringUtils.isEmpty(info.getValveImg2())) {
                                    onePulseValveAdapter.getDataSource().get(i).setValveImg2(info.getValveImg2());
                                }
                                for (int ii = 0; ii < info.getDeviceValue().size(); ii++) {
                                    if(detectionList.get(j).getDetectionTargetId().equals(info.getDeviceValue().get(ii).getTargetId())){
                                        onePulseValveAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(info.getDeviceValue().get(ii).getValue());
                                        onePulseValveAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(info.getDeviceValue().get(ii).getTargetUnit());
                                    }
                                }
                                onePulseValveAdapter.getDataSource().get(i).getDetectionDataList().get(j).setLastDataTime(info.getLastDataTime());
                                onePulseValveAdapter.getDataSource().get(i).setAnimation(true);
                                // There is no break here, so every matching entry is processed and
                                // the row ends up scrolled to the last match.
                                viewDataBinding.pulseValveOneRv.smoothScrollToPosition(i);
                            }
                        }
                    }
                }
                // The redraw is posted 100 ms after the scroll call.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onePulseValveAdapter.notifyDataSetChanged();
                    }
                },100);
            }
            // Row two gets the same in-place pass.
            if(twoPulseValveAdapter !=null && twoPulseValveAdapter.getDataSource() != null && !twoPulseValveAdapter.getDataSource().isEmpty()){
                for(int i = 0 ;i<twoPulseValveAdapter.getDataSource().size();i++){
                    twoPulseValveAdapter.getDataSource().get(i).setAnimation(false);
                    if(!twoPulseValveAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()){
                        ArrayList<DetectionEntity> detectionList = twoPulseValveAdapter.getDataSource().get(i).getDetectionDataList();
                        for(int j =0; j< detectionList.size();j++){
                            if(detectionList.get(j).getDeviceId().equals(info.getDeviceId())){
                                twoPulseValveAdapter.getDataSource().get(i).setSquirtCount(info.getSquirtCount());
                                if(!StringUtils.isEmpty(info.getAbnormalityColor())) {
                                    twoPulseValveAdapter.getDataSource().get(i).setColorValue(info.getAbnormalityColor());
                                }
                                if(!StringUtils.isEmpty(info.getValveImg1())) {
                                    twoPulseValveAdapter.getDataSource().get(i).setValveImg1(info.getValveImg1());
                                }
                                if(!StringUtils.isEmpty(info.getValveImg2())) {
                                    twoPulseValveAdapter.getDataSource().get(i).setValveImg2(info.getValveImg2());
                                }
                                for (int ii = 0; ii < info.getDeviceValue().size(); ii++) {
                                    if(detectionList.get(j).getDetectionTargetId().equals(info.getDeviceValue().get(ii).getTargetId())){
                                        twoPulseValveAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(info.getDeviceValue().get(ii).getValue());
                                        twoPulseValveAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(info.getDeviceValue().get(ii).getTargetUnit());
                                    }
                                }
                                twoPulseValveAdapter.getDataSource().get(i).getDetectionDataList().get(j).setLastDataTime(info.getLastDataTime());
                                twoPulseValveAdapter.getDataSource().get(i).setAnimation(true);
                                viewDataBinding.pulseValveTwoRv.smoothScrollToPosition(i);
                            }
                        }
                    }
                }

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        twoPulseValveAdapter.notifyDataSetChanged();
                    }
                },100);
            }

        }
    }

    /**
     * 处理Box检测数据变化
     */
    private void boxSocketChange(WebSocketEntity info){
        // Box messages are not filtered by device here. Every pocket detection entry in both rows
        // whose target id appears in the message takes its value and unit, and each row is then
        // redrawn in full.
        if(onePocketAdapter !=null && onePocketAdapter.getDataSource() != null && !onePocketAdapter.getDataSource().isEmpty()){

            if(onePocketAdapter !=null && onePocketAdapter.getDataSource() != null && !onePocketAdapter.getDataSource().isEmpty()){

                for(int i = 0 ;i<onePocketAdapter.getDataSource().size();i++){
                    if(!onePocketAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()){
                        ArrayList<DetectionEntity> detectionList = onePocketAdapter.getDataSource().get(i).getDetectionDataList();
                        for(int j =0; j< detectionList.size();j++){
                            for (int ii = 0; ii < info.getDeviceValue().size(); ii++) {
                                if(detectionList.get(j).getDetectionTargetId().equals(info.getDeviceValue().get(ii).getTargetId())){
                                    onePocketAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(info.getDeviceValue().get(ii).getValue());
                                    onePocketAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(info.getDeviceValue().get(ii).getTargetUnit());
                                }
                            }
                        }
                    }
                }
                onePocketAdapter.notifyDataSetChanged();
            }
        }
        if(twoPocketAdapter !=null && twoPocketAdapter.getDataSource() != null && !twoPocketAdapter.getDataSource().isEmpty()){
            if(twoPocketAdapter !=null && twoPocketAdapter.getDataSource() != null && !twoPocketAdapter.getDataSource().isEmpty()){

                for(int i = 0 ;i<twoPocketAdapter.getDataSource().size();i++){
                    if(!twoPocketAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()){
                        ArrayList<DetectionEntity> detectionList = twoPocketAdapter.getDataSource().get(i).getDetectionDataList();
                        for(int j =0; j< detectionList.size();j++){
                            for (int ii = 0; ii < info.getDeviceValue().size(); ii++) {
                                if(detectionList.get(j).getDetectionTargetId().equals(info.getDeviceValue().get(ii).getTargetId())){
                                    twoPocketAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(info.getDeviceValue().get(ii).getValue());
                                    twoPocketAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(info.getDeviceValue().get(ii).getTargetUnit());
                                }
                            }
                        }
                    }
                }
                twoPocketAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 处理气包检测数据变化
     */
    private void pocketSocketChange(WebSocketEntity info){

        // Pocket levels are redrawn before the rows whenever the message carries any.
        if(!info.getAbnormalityLevels().isEmpty()) {
            addBubbleColorView(info.getAbnormalityLevels());
        }

        // Stops at the first detection entry whose device id matches. That pocket gets its
        // non-empty colour, image and matching target values, only its item is redrawn, and the
        // method returns, so row two is searched only when row one has no match.
        if(onePocketAdapter !=null && onePocketAdapter.getDataSource() != null && !onePocketAdapter.getDataSource().isEmpty()){

            if(onePocketAdapter !=null && onePocketAdapter.getDataSource() != null && !onePocketAdapter.getDataSource().isEmpty()){

                for(int i = 0 ;i<onePocketAdapter.getDataSource().size();i++){
                    if(!onePocketAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()){
                        ArrayList<DetectionEntity> detectionList = onePocketAdapter.getDataSource().get(i).getDetectionDataList();
                        for(int j =0; j< detectionList.size();j++){
                            if(detectionList.get(j).getDeviceId().equals(info.getDeviceId())){
                                if(!StringUtils.isEmpty(info.getAbnormalityColor())) {
                                    onePocketAdapter.getDataSource().get(i).setColorValue(info.getAbnormalityColor());
                                }
                                if(!StringUtils.isEmpty(info.getPocketImg())) {
                                    onePocketAdapter.getDataSource().get(i).setPocketImg(info.getPocketImg());
                                }
                                for (int ii = 0; ii < info.getDeviceValue().size(); ii++) {
                                    if(detectionList.get(j).getDetectionTargetId().equals(info.getDeviceValue().get(ii).getTargetId())){
                                        onePocketAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(info.getDeviceValue().get(ii).getValue());
                                        onePocketAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(info.getDeviceValue().get(ii).getTargetUnit());
                                    }
                                }
                                onePocketAdapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                }
            }
        }

        if(twoPocketAdapter !=null && twoPocketAdapter.getDataSource() != null && !twoPocketAdapter.getDataSource().isEmpty()){
            if(twoPocketAdapter !=null && twoPocketAdapter.getDataSource() != null && !twoPocketAdapter.getDataSource().isEmpty()){

                for(int i = 0 ;i<twoPocketAdapter.getDataSource().size();i++){
                    if(!twoPocketAdapter.getDataSource().get(i).getDetectionDataList().isEmpty()){
                        ArrayList<DetectionEntity> detectionList = twoPocketAdapter.getDataSource().get(i).getDetectionDataList();
                        for(int j =0; j< detectionList.size();j++){
                            if(detectionList.get(j).getDeviceId().equals(info.getDeviceId())){
                                if(!StringUtils.isEmpty(info.getAbnormalityColor())) {
                                    twoPocketAdapter.getDataSource().get(i).setColorValue(info.getAbnormalityColor());
                                }
                                if(!StringUtils.isEmpty(info.getPocketImg())) {
                                    twoPocketAdapter.getDataSource().get(i).setPocketImg(info.getPocketImg());
                                }
                                for (int ii = 0; ii < info.getDeviceValue().size(); ii++) {
                                    if(detectionList.get(j).getDetectionTargetId().equals(info.getDeviceValue().get(ii).getTargetId())){
                                        twoPocketAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionValue(info.getDeviceValue().get(ii).getValue());
                                        twoPocketAdapter.getDataSource().get(i).getDetectionDataList().get(j).setDetectionUnit(info.getDeviceValue().get(ii).getTargetUnit());
                                    }
                                }
                                twoPocketAdapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 处理除尘器检测数据变化
     */
    private void catcherSocketChange(WebSocketEntity info){
        if(detectionAdapter !=null && detectionAdapter.getDataSource() != null && !detectionAdapter.getDataSource().isEmpty()){

            if(detectionAdapter !=null && detectionAdapter.getDataSource() != null && !detectionAdapter.getDataSource().isEmpty()){

                // Catcher messages patch every detection entry of the matching device. Each value
                // and unit whose target id appears in the message is copied, and only those rows
                // are redrawn.
                for(int i = 0 ;i<detectionAdapter.getDataSource().size();i++){

                    if(detectionAdapter.getDataSource().get(i).getDeviceId().equals(info.getDeviceId())){
                        for(int j = 0 ;j<info.getDeviceValue().size();j++){
                            if(info.getDeviceValue().get(j).getTargetId().equals(detectionAdapter.getDataSource().get(i).getDetectionTargetId())){
                                detectionAdapter.getDataSource().get(i).setDetectionValue(info.getDeviceValue().get(j).getValue());
                                detectionAdapter.getDataSource().get(i).setDetectionUnit(info.getDeviceValue().get(j).getTargetUnit());
                            }
                        }
                        detectionAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * 选择除尘器
     */
    private void selectCatcher() {
        // Returns early while the list for the current mode has not loaded, so no empty picker
        // opens.
        if(this.type ==1){
            if (this.userAndCatcherEntities == null || this.userAndCatcherEntities.isEmpty()) {
                return;
            }
        }else{
            if (this.catcherEntities == null || this.catcherEntities.isEmpty()) {
                return;
            }
        }

        // On confirm, the indexes are saved for the next opening, the chosen catcher becomes
        // current and setCatcherData reloads everything for it. In the grouped mode the customer's
        // name and id are also copied onto the catcher.
        pvOptions = new OptionsPickerBuilder(getActivity(),new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                optionsOne = options1;
                optionsTwo = options2;
                if(type ==1){
                    // catcherGroups.get(options1) is the catcher list of
                    // userAndCatcherEntities.get(options1), because getCatcherGroups builds them
                    // in the same order.
                    catcherEntity = catcherGroups.get(options1).get(options2);
                    catcherEntity.setCustomerName(userAndCatcherEntities.get(options1).getName());
                    catcherEntity.setCustomerID(userAndCatcherEntities.get(options1).getId());
                }else{
                    catcherEntity = catcherEntities.get(options1);
                }
                catcherId = catcherEntity.getId();
                setCatcherData();

            }
        }).setContentTextSize(18)
                .setSelectOptions(optionsOne,optionsTwo)
                .setOutSideCancelable(true)
                .setGravity(Gravity.CENTER,3,3)
                .setTextColorCenter(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.app_bg))
                .setBgColor(ContextCompat.getColor(getContext(), R.color.app_bg))
                .setDividerColor(ContextCompat.getColor(getContext(),R.color.divider_color))
                .setOutSideColor(Color.TRANSPARENT)
                .build();
        // The grouped mode gets a two-level picker, customers and then their catchers; the flat
        // mode gets one level.
        if(type ==1) {
            pvOptions.setPicker(userAndCatcherEntities, catcherGroups);
        }else{
            pvOptions.setPicker(catcherEntities);
        }
        pvOptions.show();
    }

    /**
     * 跳转趋势图界面
     */
    private void toTrendAct(String type) {
        // Passes the detection list as "entity", the chart type, an empty pocketId and the
        // catcher's name as the title. The only caller checks that both the list and the catcher
        // exist.
        Intent intent = new Intent(getActivity(), TrendChartAct.class);
        intent.putExtra("entity",detectionAdapter.getDataSource());
        intent.putExtra("type",type);
        intent.putExtra("pocketId","");
        intent.putExtra("title",catcherEntity.getName());
        startActivity(intent);
    }

    /**
     * 气包item 点击事件
     */
    @Override
    public void pocketItemClickListener(PocketItemEntity entity, int position,int pocketIndex) {
        // Clears every checked flag in the row that pocketIndex selects and redraws that row.
        if(pocketIndex ==1){
            if(onePocketAdapter !=null && onePocketAdapter.getDataSource() != null && !onePocketAdapter.getDataSource().isEmpty()){
                for(int i = 0 ;i<onePocketAdapter.getDataSource().size();i++){
                    onePocketAdapter.getDataSource().get(i).setChecked(false);
                }
                onePocketAdapter.notifyDataSetChanged();
            }

        }else {
            if (twoPocketAdapter != null && twoPocketAdapter.getDataSource() != null && !twoPocketAdapter.getDataSource().isEmpty()) {
                for (int i = 0; i < twoPocketAdapter.getDataSource().size(); i++) {
                    twoPocketAdapter.getDataSource().get(i).setChecked(false);
                }
                twoPocketAdapter.notifyDataSetChanged();
            }
        }
        // The running window is cancelled and a new ten-second one begins, so valveSocketChange
        // cannot switch pockets away from the tapped one in that time. The tapped pocket's valves
        // are then loaded with no socket data to apply.
        stopTimer();
        startCountDownTime();
        valveList(entity.getId(),null);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Hiding closes the socket. Showing reconnects it and gives MainActivity the current
        // catcher and the first checked pocket, looking in row one before row two.
        if(hidden){
            WebSocketManager.getInstance().close();
        }else{
            WebSocketManager.getInstance().connect();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setCatcherEntity(catcherEntity);
                if(onePocketAdapter !=null && !onePocketAdapter.getDataSource().isEmpty()) {
                    for (int i = 0; i < onePocketAdapter.getDataSource().size(); i++) {
                        if (onePocketAdapter.getDataSource().get(i).isChecked()) {
                            ((MainActivity) getActivity()).setPocketEntity(onePocketAdapter.getDataSource().get(i));
                            return;
                        }
                    }
                }
            }
            if(twoPocketAdapter !=null && !twoPocketAdapter.getDataSource().isEmpty()){
                for (int i = 0; i < twoPocketAdapter.getDataSource().size(); i++) {
                    if(twoPocketAdapter.getDataSource().get(i).isChecked()){
                        ((MainActivity)getActivity()).setPocketEntity(twoPocketAdapter.getDataSource().get(i));
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The catcher list is reloaded only when the fragment had been hidden and is shown now. A
        // resume behind another tab keeps the flag, so the hidden fragment takes no socket.
        if(isHidden && !isHidden()){
            isHidden = false;
            request();
        }
    }

    @Override
    public void onDestroyView() {
        // The socket is closed before the views are torn down, and the countdown is cancelled
        // along with them.
        WebSocketManager.getInstance().close();
        super.onDestroyView();
        stopTimer();
    }

    /**
     * 按客户分组的除尘器列表
     */
    private List<List<CatcherEntity>> getCatcherGroups() {
        // Cleared and refilled in place, with index i holding the catcher list object of customer
        // i. A null or empty customer list leaves it empty.
        catcherGroups.clear();
        if (this.userAndCatcherEntities != null && !this.userAndCatcherEntities.isEmpty()) {
            for (int i = 0; i < this.userAndCatcherEntities.size(); i++) {
                catcherGroups.add(this.userAndCatcherEntities.get(i).getCatcherList());
            }
        }
        return catcherGroups;
    }

    /**
     * ws 消息
     * @param text
     */
    @Override
    public void onMessage(String text) {
        Log.e("WebSocketManager","monitor onMessage text= \t" + text);
        // Messages are ignored once the host activity is gone or finishing, since dispatch needs
        // it for runOnUiThread.
        if(getActivity()  == null || getActivity().isFinishing()){
            return;
        }

        if(StringUtils.isEmpty(text)){
            return;
        }
        // A null parse result is dropped, and so is any message that arrives while the fragment is
        // hidden.
        WebSocketEntity webSocketEntity = GsonUtils.fromJson(text,WebSocketEntity.class);
        if (webSocketEntity == null || isHidden) {
            return;
        }
        // Dispatch runs on the main thread through runOnUiThread because every handler changes
        // views and adapters. Unknown device types are ignored.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(webSocketEntity.getDeviceType().equals("valve")){
                    valveSocketChange(webSocketEntity);
                }else if(webSocketEntity.getDeviceType().equals("box")){
                    boxSocketChange(webSocketEntity);
                }else if(webSocketEntity.getDeviceType().equals("pocket")){
                    pocketSocketChange(webSocketEntity);
                }else if(webSocketEntity.getDeviceType().equals("catcher")){
                    catcherSocketChange(webSocketEntity);
                }
            }
        });

    }

    /**
     * The connection callbacks do nothing in this fragment.
     */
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
    /**
     * 启动计时器
     */
    private void startCountDownTime() {
        isContinue = false;
        // Ten seconds in total with one-second ticks. onTick does nothing; only onFinish matters,
        // and it turns socket-driven pocket switching back on.
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                isContinue = true;
                cancel();
            }
        };
        timer.start();
    }

    private void stopTimer(){
        // Lifts the block at once and cancels any pending countdown. When no timer has been
        // created yet, the cancel step is skipped.
        isContinue = true;
        if(timer !=null) {
            timer.cancel();
        }
    }


}
