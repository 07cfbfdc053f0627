/*
 * Shows the devices of a single customer by hosting HomeNewFragment in the frame layout. The
 * customer name and id come from the launching intent: the name becomes the toolbar title and the
 * id is given to the fragment.
 */
package com.fentavia.v1.app.activity;

import android.os.Bundle;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.databinding.ActCustomerCatcherBinding;
import com.fentavia.v1.app.fragment.HomeNewFragment;

/**
 * 设备
 */
public class CustomerCatcherAct extends BaseActivity<ActCustomerCatcherBinding, ToolbarViewModel> {


    /**
     * Both extras stay null when the intent does not carry them, giving an empty title and a null
     * id for the fragment.
     */
    private String customerName;
    private String customerId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_customer_catcher;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {

        if (getIntent() != null) {
            customerName = getIntent().getStringExtra("customerName");
            customerId = getIntent().getStringExtra("customerId");
        }
    }

    @Override
    public void initData() {
        viewModel.setTitleText(customerName);

        // Hosts HomeNewFragment with 1 and the customer id, unless the manager restored it.
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mFrameLayout, HomeNewFragment.newInstance(1, customerId)).commitAllowingStateLoss();
        }

    }

    @Override
    public void onRetryBtnClick() {

    }

}
