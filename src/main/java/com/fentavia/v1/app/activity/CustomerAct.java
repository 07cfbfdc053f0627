/*
 * Lists customers in a two-column grid. initData sets the title and layout manager and requests
 * the list once; the response goes to setData, which creates the adapter on the first call and
 * later replaces its data. The same list is then passed to the base class's showViewStatus, which
 * works on the RecyclerView returned by getLoadSirView.
 */
package com.fentavia.v1.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.adapter.CustomerAdapter;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.databinding.ActCustomerBinding;
import com.fentavia.v1.app.entity.UserAndCatcherEntity;
import com.fentavia.v1.app.utils.ToastUtil;

import java.util.List;

/**
 * 客户列表
 */
public class CustomerAct extends BaseActivity<ActCustomerBinding, ToolbarViewModel> {

    /**
     * Null until the first successful response.
     */
    private CustomerAdapter customerAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_customer;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        viewModel.setTitleText("客户列表");

        viewDataBinding.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));


        getUserAndCatcherList();


    }

    @Override
    public void onRetryBtnClick() {

    }

    @Override
    public Object getLoadSirView() {
        // Gives the base class the RecyclerView as the view its load-status handling covers.
        return viewDataBinding.mRecyclerView;
    }


    /***
     * 客户列表
     */
    private void getUserAndCatcherList() {
        // On success the list goes straight to setData; on failure only a toast is shown and the
        // grid keeps what it had.
        NetworkApi.getUserAndCatcherList().compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<List<UserAndCatcherEntity>>() {
                    @Override
                    public void onResult(List<UserAndCatcherEntity> data, String... msg) {
                        setData(data);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable t) {
                        ToastUtil.showShort(t.message);
                    }
                }));
    }

    /**
     * Passes the list to showViewStatus after the adapter is set up or refreshed, in both
     * branches.
     */
    private void setData(List<UserAndCatcherEntity> dataSource) {
        if (customerAdapter == null) {
            customerAdapter = new CustomerAdapter(this, dataSource);
            viewDataBinding.mRecyclerView.setAdapter(customerAdapter);
        } else {
            customerAdapter.setDataSource(dataSource);
            customerAdapter.notifyDataSetChanged();
        }

        showViewStatus(dataSource);
    }
}
