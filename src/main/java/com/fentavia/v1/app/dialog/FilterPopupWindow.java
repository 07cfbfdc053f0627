/*
 * Side popup that collects filter choices (user, catcher, error type, pocket, valve and a start
 * and end time) and passes them to a FilterCallBack when the confirm view is tapped. Construction
 * inflates the layout, wires the click handlers and requests the user and error-type lists at
 * once. Catchers, pockets and valves form a chain: a request made without isJump picks the first
 * entry and requests the next level. Tapping a field whose list is still empty loads it with
 * isJump and then opens the picker. The selected ids live in string fields shared by the pickers,
 * the cancel handler, setData and the callback.
 */
package com.fentavia.v1.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.picker.builder.OptionsPickerBuilder;
import com.fentavia.v1.app.base.picker.builder.TimePickerBuilder;
import com.fentavia.v1.app.base.picker.listener.OnOptionsSelectListener;
import com.fentavia.v1.app.base.picker.listener.OnTimeSelectListener;
import com.fentavia.v1.app.base.picker.view.OptionsPickerView;
import com.fentavia.v1.app.base.picker.view.TimePickerView;
import com.fentavia.v1.app.base.utils.DateUtils;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.entity.CatcherEntity;
import com.fentavia.v1.app.entity.PocketEntity;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.entity.UserEntity;
import com.fentavia.v1.app.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 筛选弹窗
 */
public class FilterPopupWindow extends PopupWindow {

    private Context mContext;
    private View customerView;
    /**
     * Each of the five selector views shows the name of the chosen entry, and the two time views
     * show the formatted time strings.
     */
    private TextView nameTv, dirtCatcherTv, errorTypeTv, bubbleTv, valueTv, startTimeTv, endTimeTv;
    private TextView cancelTv, confirmTv;
    private List<UserEntity> userEntities;
    /**
     * All three lists hold CatcherEntity items, and the picker listener reads getId and getName
     * from the entry at the chosen index.
     */
    private List<CatcherEntity> catcherEntities, pocketEntities, errorEntities;
    /**
     * Valves of the current pocket, taken from PocketEntity.getDeviceDetectionList. Picking a new
     * pocket sets this to null.
     */
    private List<PocketItemEntity> valueEntities;
    /**
     * Null means no filter for that field. These values reach the callback unchanged, nulls
     * included.
     */
    private String userId, catcherId, pocketId, valueId, errorId, startTime, endTime;
    /**
     * Rebuilt on each showOptionsPicker call, so it refers only to the picker shown most recently.
     */
    private OptionsPickerView pvOptions;

    private FilterCallBack filterCallBack;

    public void setFilterCallBack(FilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
    }

    /**
     * The argument order differs from the field declaration: errorId comes second, right after
     * userId.
     */
    public interface FilterCallBack {
        void callBack(String userId, String errorId, String catcherId, String pocketId, String valueId, String startTime, String endTime);
    }

    /**
     * A height of zero or less means the screen height minus 50 dp. For example, on a 1920 px
     * screen where dip2px turns 50 dp into 150 px, the popup is 1770 px tall. The width is 60% of
     * the screen, which is 648 px on a 1080 px screen.
     */
    public FilterPopupWindow(Context context, int height) {
        super(context);
        this.mContext = context;
        setOutsideTouchable(true);
        setAnimationStyle(R.style.DialogAnimationRight);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter, null);
        initView(view);
        setWidth((int) (0.6 * ScreenUtils.getScreenWidth(context)));
        if (height <= 0) {
            setHeight(ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dip2px(mContext, 50));
        } else {
            setHeight(height);
        }
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable with INPUT_METHOD_NEEDED lets the popup receive soft-keyboard input, and
        // ADJUST_PAN pans the window instead of resizing it when the keyboard appears.
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initView(View view) {
        // The content view is set first, and every lookup below reads from the same inflated view.
        setContentView(view);
        customerView = view.findViewById(R.id.customerView);
        nameTv = view.findViewById(R.id.nameTv);
        dirtCatcherTv = view.findViewById(R.id.dirtCatcherTv);
        errorTypeTv = view.findViewById(R.id.errorTypeTv);
        bubbleTv = view.findViewById(R.id.bubbleTv);
        valueTv = view.findViewById(R.id.valueTv);
        startTimeTv = view.findViewById(R.id.startTimeTv);
        endTimeTv = view.findViewById(R.id.endTimeTv);
        cancelTv = view.findViewById(R.id.cancelTv);
        confirmTv = view.findViewById(R.id.confirmTv);

        startTimeTv.setOnClickListener(v -> selectTime(0));
        endTimeTv.setOnClickListener(v -> selectTime(1));
        // When the list is missing or empty, the handler fetches it with isJump true, and the
        // picker opens from the response instead of from here.
        nameTv.setOnClickListener(v -> {
            if (userEntities == null || userEntities.isEmpty()) getUserList(true);
            else showOptionsPicker(1);
        });
        // Loads catchers for the current userId, which stays null until a user is picked or
        // setData supplies one.
        dirtCatcherTv.setOnClickListener(v -> {
            if (catcherEntities == null || catcherEntities.isEmpty()) getDirtCatcherList(userId, true);
            else showOptionsPicker(2);
        });
        errorTypeTv.setOnClickListener(v -> {
            if (errorEntities == null || errorEntities.isEmpty()) getAbnormalityType(true);
            else showOptionsPicker(3);
        });
        // Needs a non-empty catcherId; without one, getPocketList only shows a toast and sends
        // nothing.
        bubbleTv.setOnClickListener(v -> {
            if (pocketEntities == null || pocketEntities.isEmpty()) getPocketList(catcherId, true);
            else showOptionsPicker(4);
        });
        // Needs a non-empty pocketId, for the same reason as the pocket field above.
        valueTv.setOnClickListener(v -> {
            if (valueEntities == null || valueEntities.isEmpty()) getValveList(pocketId, true);
            else showOptionsPicker(5);
        });
        // Clears every text and id, so a later confirm passes all nulls. The fetched lists stay
        // cached and the popup stays open.
        cancelTv.setOnClickListener(v -> {
            nameTv.setText("");
            dirtCatcherTv.setText("");
            bubbleTv.setText("");
            valueTv.setText("");
            errorTypeTv.setText("");
            startTimeTv.setText("");
            endTimeTv.setText("");

            userId = null;
            catcherId = null;
            pocketId = null;
            valueId = null;
            errorId = null;
            startTime = null;
            endTime = null;
        });
        // Dismisses whether or not a callback has been registered.
        confirmTv.setOnClickListener(v -> {
            if (filterCallBack != null) {
                filterCallBack.callBack(userId, errorId, catcherId, pocketId, valueId, startTime, endTime);
            }
            dismiss();
        });

        // Preloads the lists without opening pickers. An empty user response also starts the
        // catcher chain from here.
        getUserList(false);
        getAbnormalityType(false);
    }

    /**
     * 获取用户列表
     */
    private void getUserList(boolean isJump) {
        NetworkApi.getUserList()
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<List<UserEntity>>() {
                    @Override
                    public void onResult(List<UserEntity> result, String... msg) {
                        // A null or empty user list hides the user row and loads catchers with a
                        // null userId. For example, an empty result fills catcher, pocket and
                        // valve with their first entries without any user choice.
                        userEntities = result;
                        if (result == null || result.isEmpty()) {
                            customerView.setVisibility(View.GONE);
                            getDirtCatcherList(null, false);
                        }
                        // With isJump, the picker opens only when users actually came back.
                        // Otherwise the tap has no visible effect beyond the hidden row.
                        if (isJump && userEntities != null && !userEntities.isEmpty()) showOptionsPicker(1);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtil.showShort(e.message);
                    }
                }));
    }

    /**
     * 获取除尘器
     */
    private void getDirtCatcherList(String userId, boolean isJump) {
        NetworkApi.getDirtCatcherList(userId)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<List<CatcherEntity>>() {
                    @Override
                    public void onResult(List<CatcherEntity> result, String... msg) {
                        catcherEntities = result;
                        // Default path: the first catcher becomes the selection and its pockets
                        // are requested, which in turn selects the first pocket and then its first
                        // valve.
                        if (!isJump && catcherEntities != null && !catcherEntities.isEmpty()) {
                            dirtCatcherTv.setText(catcherEntities.get(0).getName());
                            catcherId = catcherEntities.get(0).getId();
                            getPocketList(catcherId, false);
                        }
                        // With isJump, the list only feeds the picker. No default is set, and
                        // pockets wait until the user picks a catcher.
                        if (isJump && catcherEntities != null && !catcherEntities.isEmpty()) showOptionsPicker(2);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtil.showShort(e.message);
                    }
                }));
    }

    /**
     * 获取异常类型
     */
    private void getAbnormalityType(boolean isJump) {
        NetworkApi.getAbnormalityType()
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<List<CatcherEntity>>() {
                    @Override
                    public void onResult(List<CatcherEntity> result, String... msg) {
                        // Error types have no dependents, so isJump only decides whether the
                        // picker opens once the list is loaded.
                        errorEntities = result;
                        if (isJump && errorEntities != null && !errorEntities.isEmpty()) showOptionsPicker(3);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtil.showShort(e.message);
                    }
                }));
    }

    /**
     * 获取气包列表
     */
    private void getPocketList(String catcherId, boolean isJump) {
        // On an empty id, the method returns before any request, leaving pocketEntities and
        // pocketId unchanged.
        if (StringUtils.isEmpty(catcherId)) {
            ToastUtil.showShort("请先选择除尘器");
            return;
        }
        NetworkApi.getPocketList(catcherId)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<List<CatcherEntity>>() {
                    @Override
                    public void onResult(List<CatcherEntity> result, String... msg) {
                        pocketEntities = result;
                        // Same default pattern as for catchers, one level down: the first pocket
                        // is taken and its valves are requested.
                        if (!isJump && pocketEntities != null && !pocketEntities.isEmpty()) {
                            bubbleTv.setText(pocketEntities.get(0).getName());
                            pocketId = pocketEntities.get(0).getId();
                            getValveList(pocketId, false);
                        }
                        if (isJump && pocketEntities != null && !pocketEntities.isEmpty()) showOptionsPicker(4);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtil.showShort(e.message);
                    }
                }));
    }

    /**
     * 获取阀门列表
     */
    private void getValveList(String pocketId, boolean isJump) {
        if (StringUtils.isEmpty(pocketId)) {
            ToastUtil.showShort("请先选择气包");
            return;
        }
        NetworkApi.valveList(pocketId)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<PocketEntity>() {
                    @Override
                    public void onResult(PocketEntity result, String... msg) {
                        // A null result or an empty valve list only shows a toast, so any earlier
                        // valueEntities and valueId stay in place.
                        if (result == null || result.getDeviceDetectionList().isEmpty()) {
                            ToastUtil.showShort("未查询到对应数据");
                            return;
                        }
                        valueEntities = result.getDeviceDetectionList();
                        // Without isJump, the first valve becomes the selection, which ends the
                        // chain.
                        if (!isJump && valueEntities != null && !valueEntities.isEmpty()) {
                            valueTv.setText(valueEntities.get(0).getName());
                            valueId = valueEntities.get(0).getId();
                        }
                        if (isJump && valueEntities != null && !valueEntities.isEmpty()) showOptionsPicker(5);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtil.showShort(e.message);
                    }
                }));
    }

    /**
     * type 1 sets the end time and any other value sets the start time. The stored times are
     * strings in yyyy-MM-dd HH:mm:ss form and are parsed back with the same pattern, so every
     * pattern here must stay identical.
     */
    private void selectTime(int type) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {//结束时间
                    if (!StringUtils.isEmpty(startTime)) {
                        int code = DateUtils.compareDate(DateUtils.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss"), date);
                        // When compareDate with the stored start first and the picked date second
                        // returns a positive code, the pick is refused with a toast and the
                        // previous end time is kept.
                        if (code > 0) {
                            ToastUtil.showShort("开始时间不能大于结束时间");
                            return;
                        }
                    }
                    endTime = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                    endTimeTv.setText(endTime);
                } else {//开始时间
                    if (!StringUtils.isEmpty(endTime)) {
                        int code = DateUtils.compareDate(DateUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss"), date);
                        // Here the stored end is the first operand, so the pick is refused on a
                        // negative code, and the previous start time is kept.
                        if (code < 0) {
                            ToastUtil.showShort("开始时间不能大于结束时间");
                            return;
                        }
                    }
                    startTime = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                    startTimeTv.setText(startTime);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isDialog(true)//是否显示为对话框样式
                .setTextColorCenter(Color.WHITE)
                .setBgColor(ContextCompat.getColor(mContext, R.color.app_bg))
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.app_bg))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.divider_color))
                .setContentTextSize(20)
                .isCenterLabel(true)
                .setOutSideColor(Color.TRANSPARENT)
                .setGravity(Gravity.CENTER)
                .build();
        // The wheel always opens at the current moment, not at a time chosen earlier.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * type chooses the list: 1 users, 2 catchers, 3 error types, 4 pockets, 5 valves. The listener
     * indexes the same list by options1 that setPicker receives below, so both mappings must stay
     * in step.
     */
    private void showOptionsPicker(int type) {
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A new user resets the catcher, pocket and valve ids and texts, and requests that
                // user's catchers. The catcher response then fills catcher, pocket and valve with
                // their first entries.
                if (type == 1) {
                    userId = userEntities.get(options1).getId();
                    nameTv.setText(userEntities.get(options1).getName());
                    getDirtCatcherList(userId, false);
                    //其他字段置空
                    catcherId = null;
                    dirtCatcherTv.setText("");
                    pocketId = null;
                    bubbleTv.setText("");
                    valueId = null;
                    valueTv.setText("");
                } else if (type == 2) {
                    // A new catcher resets pocket and valve, then requests its pockets, which
                    // selects the first pocket and its first valve.
                    catcherId = catcherEntities.get(options1).getId();
                    dirtCatcherTv.setText(catcherEntities.get(options1).getName());
                    pocketId = null;
                    bubbleTv.setText("");
                    valueId = null;
                    valueTv.setText("");
                    getPocketList(catcherId, false);
                } else if (type == 3) {
                    // The error type has no dependents, so only its own id and text change.
                    errorId = errorEntities.get(options1).getId();
                    errorTypeTv.setText(errorEntities.get(options1).getName());
                } else if (type == 4) {
                    pocketId = pocketEntities.get(options1).getId();
                    bubbleTv.setText(pocketEntities.get(options1).getName());
                    // A new pocket clears the valve and its list, so the valve picker loads this pocket's valves.
                    valueEntities = null;
                    valueId = null;
                    valueTv.setText("");
                } else if (type == 5) {
                    valueId = valueEntities.get(options1).getId();
                    valueTv.setText(valueEntities.get(options1).getName());
                }
            }
        }).setContentTextSize(20)
                .setOutSideCancelable(true)
                .isCenterLabel(true)
                .isDialog(true)
                .setGravity(Gravity.CENTER, Gravity.CENTER, Gravity.CENTER)
                .setTextColorCenter(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.app_bg))
                .setBgColor(ContextCompat.getColor(mContext, R.color.app_bg))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.divider_color))
                .setOutSideColor(Color.TRANSPARENT)
                .build();
        // Only a first-level list is passed, and the listener reads options1 alone. A type outside
        // 1 to 5 shows a picker with no list set.
        if (type == 1) pvOptions.setPicker(userEntities);
        else if (type == 2) pvOptions.setPicker(catcherEntities);
        else if (type == 3) pvOptions.setPicker(errorEntities);
        else if (type == 4) pvOptions.setPicker(pocketEntities);
        else if (type == 5) pvOptions.setPicker(valueEntities);
        pvOptions.show();
    }

    /**
     * Presets user, catcher and pocket from outside without fetching their lists. It then loads
     * the given pocket's valves and selects the first one. An empty pocketId produces only the
     * toast. The null checks skip the text updates on views not yet found.
     */
    public void setData(String userId, String name, String catcherId, String catcherName, String pocketId, String pocketName) {
        this.userId = userId;
        this.catcherId = catcherId;
        this.pocketId = pocketId;
        if (nameTv != null) nameTv.setText(name);
        if (dirtCatcherTv != null) dirtCatcherTv.setText(catcherName);
        if (bubbleTv != null) bubbleTv.setText(pocketName);
        getValveList(pocketId, false);
    }
}
