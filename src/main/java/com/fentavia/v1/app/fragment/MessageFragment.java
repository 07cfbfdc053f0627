/*
 * Shows a paged list of messages fetched from the server, filtered by user, catcher, pocket,
 * error, valve and time range. The filter starts from MainActivity's current catcher and pocket
 * selection. It is refreshed from there in initData, when the fragment is shown again and when the
 * filter button opens the popup, and the popup replaces it through callBack. Every filter change,
 * retry, refresh or mark-all-read resets pageNum to 1 and calls getMessageList, while load-more
 * advances pageNum. The request observer replaces the adapter rows on page 1 and appends on later
 * pages, stepping pageNum back when a later page comes back empty or fails.
 */
package com.fentavia.v1.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.adapter.MessageAdapter;
import com.fentavia.v1.app.base.common.BaseFragment;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.databinding.FragMessageBinding;
import com.fentavia.v1.app.dialog.FilterPopupWindow;
import com.fentavia.v1.app.entity.CatcherEntity;
import com.fentavia.v1.app.entity.MessageList;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.utils.ToastUtil;

public class MessageFragment extends BaseFragment<FragMessageBinding, ToolbarViewModel> implements FilterPopupWindow.FilterCallBack, OnRefreshLoadMoreListener {
    /**
     * Handed to FilterPopupWindow only when the popup is first created; it stays 0 until the
     * layout listener in initData has stored the root view's measured height.
     */
    private int filterPopupWindowHeight;
    private FilterPopupWindow filterPopupWindow;
    private MessageAdapter messageAdapter;

    /**
     * Current filter criteria sent with every getMessageList call; each holds whatever initData,
     * onHiddenChanged, the filter button or callBack last wrote.
     */
    private String userId;
    private String errorId;
    private String catcherId;
    private String pocketId;
    private String valveId;
    private String startTime;
    private String endTime;
    private String userName;
    private String pocketName;
    private String catcherName;
    /**
     * 1-based page requested next; page 1 means the result replaces the list, any higher page
     * means it is appended.
     */
    private int pageNum = 1;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public Object getLoadSirView() {
        //根据状态切换布局时，切换中间内容区域的View
        return viewDataBinding.mRecyclerView;
    }

    @Override
    public void onRetryBtnClick() {
        // Retry restarts from the first page, so the result replaces whatever the list held.
        pageNum = 1;
        getMessageList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //筛选按钮点击
        viewDataBinding.filterTv.setOnClickListener(view -> {
            // The popup is built once and reused; its dismiss listener hides the dim layer so the
            // layer never stays up after the popup closes.
            if (filterPopupWindow == null) {
                filterPopupWindow = new FilterPopupWindow(getContext(), filterPopupWindowHeight);
                filterPopupWindow.setFilterCallBack(this);
                filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        viewDataBinding.layerView.setVisibility(View.GONE);
                    }
                });
            }

            // Before every show the catcher and pocket are re-read from MainActivity so the popup
            // opens prefilled with the current selection; a null entity keeps the previous values.
            if (getActivity() instanceof MainActivity) {
                CatcherEntity catcherEntity = ((MainActivity) getActivity()).getCatcherEntity();
                PocketItemEntity pocketEntity = ((MainActivity) getActivity()).getPocketEntity();
                if (catcherEntity != null) {
                    userId = catcherEntity.getCustomerID();
                    userName = catcherEntity.getCustomerName();
                    catcherName = catcherEntity.getName();
                    catcherId = catcherEntity.getId();
                }
                if (pocketEntity != null) {
                    pocketId = pocketEntity.getId();
                    pocketName = pocketEntity.getName();
                }
            }
            filterPopupWindow.setData(userId, userName, catcherId, catcherName, pocketId, pocketName);
            // Horizontal offset is 40% of screen width, e.g. a 1080 px wide screen gives 432 px.
            filterPopupWindow.showAsDropDown(viewDataBinding.mToolbar, (int) (ScreenUtils.getScreenWidth(getContext()) * 0.4), 0);
            viewDataBinding.layerView.setVisibility(View.VISIBLE);
        });
        //全部已读按钮点击
        viewDataBinding.readAllTv.setOnClickListener(view -> {
            setAllRead();
        });
        //蒙层点击
        viewDataBinding.layerView.setOnClickListener(view -> {
            viewDataBinding.layerView.setVisibility(View.GONE);
        });
        viewDataBinding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("消息中心");
        viewDataBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This listener stays registered, so after each layout pass a read of the root height is
        // posted 100 ms later and the latest measured height wins.
        viewDataBinding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewDataBinding.rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        filterPopupWindowHeight = viewDataBinding.rootView.getHeight();
                    }
                }, 100);
            }
        });
        // Seeds the filter from MainActivity before the first request; a missing pocket leaves
        // pocketId null.
        if (getActivity() instanceof MainActivity) {
            CatcherEntity catcherEntity = ((MainActivity) getActivity()).getCatcherEntity();
            if (catcherEntity != null) {
                userId = catcherEntity.getCustomerID();
                userName = catcherEntity.getCustomerName();
                catcherName = catcherEntity.getName();
                catcherId = catcherEntity.getId();
            }
            PocketItemEntity pocketEntity = ((MainActivity) getActivity()).getPocketEntity();
            if (pocketEntity != null) {
                pocketId = pocketEntity.getId();
                pocketName = pocketEntity.getName();
            }
        }
        pageNum = 1;
        getMessageList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the filter is reset to MainActivity's current selection: pocketId is
        // cleared when no pocket is selected, catcher values are kept when none is selected, and
        // the error, valve and time filters set in the popup are dropped.
        if (!hidden) {
            if (getActivity() instanceof MainActivity) {
                CatcherEntity catcherEntity = ((MainActivity) getActivity()).getCatcherEntity();
                if (catcherEntity != null) {
                    userId = catcherEntity.getCustomerID();
                    userName = catcherEntity.getCustomerName();
                    catcherName = catcherEntity.getName();
                    catcherId = catcherEntity.getId();
                }
                PocketItemEntity pocketEntity = ((MainActivity) getActivity()).getPocketEntity();
                if (pocketEntity != null) {
                    pocketId = pocketEntity.getId();
                    pocketName = pocketEntity.getName();
                } else {
                    pocketId = null;
                }
                errorId = null;
                valveId = null;
                startTime = null;
                endTime = null;
                pageNum = 1;
                getMessageList();
            }
        }
    }

    /**
     * Requests page pageNum with the current filter fields; the observer decides from pageNum
     * whether the rows replace or extend the list.
     */
    private void getMessageList() {
        NetworkApi.getMessageList(pageNum, userId, errorId,
                catcherId, pocketId, valveId, startTime, endTime)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<MessageList>() {
                    @Override
                    public void onResult(MessageList messageList, String... msg) {
                        // Both indicators are stopped because the call may come from
                        // pull-to-refresh or from load-more, and the observer cannot tell which.
                        viewDataBinding.mSmartRefreshLayout.finishRefresh(); //先结束
                        viewDataBinding.mSmartRefreshLayout.finishLoadMore();
                        // Example: load-more asks for page 3, it is empty, pageNum drops back to
                        // 2, and the next load-more asks for page 3 again.
                        if (messageList == null || messageList.getRows().isEmpty()) {
                            if (pageNum == 1) showEmpty(); //加载更多为空时保留已有列表，页码退回
                            else pageNum--;
                            return;
                        }
                        showContent();
                        // The adapter is created from the first non-empty result; after that, page
                        // 1 swaps the adapter's data source and later pages add to its existing
                        // list.
                        if (messageAdapter == null) {
                            messageAdapter = new MessageAdapter(getActivity(), messageList.getRows());
                            viewDataBinding.mRecyclerView.setAdapter(messageAdapter);
                        } else {
                            if (pageNum == 1) {
                                messageAdapter.setDataSource(messageList.getRows());
                                messageAdapter.notifyDataSetChanged();
                            } else {
                                messageAdapter.getDataSource().addAll(messageList.getRows());
                                messageAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        viewDataBinding.mSmartRefreshLayout.finishRefresh(); //先结束
                        viewDataBinding.mSmartRefreshLayout.finishLoadMore();
                        ToastUtil.showShort(e.message);
                        // A failed later page keeps the loaded rows and rolls the page back; a
                        // failed page 1 shows the error view, whose retry goes through
                        // onRetryBtnClick.
                        if (pageNum > 1) pageNum--; //加载更多失败时保留已有列表，页码退回
                        else showError();
                    }
                }));
    }

    /**
     * On success the list is reloaded from page 1 so the read state is shown; on failure only a
     * toast appears and the list is untouched.
     */
    private void setAllRead() {
        NetworkApi.setAllRead().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<Object>() {
            @Override
            public void onResult(Object o, String... msg) {
                pageNum = 1;
                getMessageList();
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.showShort(e.message);
            }
        }));
    }

    @Override
    public void callBack(String userId, String errorId, String catcherId, String pocketId, String valveId, String startTime, String endTime) {
        // All seven fields are overwritten with the popup's values, including nulls; the cached
        // user, catcher and pocket names are not changed here.
        this.userId = userId;
        this.errorId = errorId;
        this.catcherId = catcherId;
        this.pocketId = pocketId;
        this.valveId = valveId;
        this.startTime = startTime;
        this.endTime = endTime;
        pageNum = 1;
        getMessageList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; the observer undoes this when the page is empty or
        // fails.
        pageNum = pageNum + 1;
        getMessageList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getMessageList();
    }
}
