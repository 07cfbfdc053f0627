/*
 * Shows the account's name and phone, the company's name, address, website and logo, and the
 * network type, each filled by its own request started from initData. The three requests are
 * independent and have no fixed order; each fills only its own views when it arrives, and a
 * failure only shows a toast. The settings icon opens SettingAct.
 */
package com.fentavia.v1.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.SettingAct;
import com.fentavia.v1.app.base.common.BaseFragment;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.GlideUtil;
import com.fentavia.v1.app.databinding.FragMineBinding;
import com.fentavia.v1.app.entity.AccountInfo;
import com.fentavia.v1.app.entity.CompanyInfo;
import com.fentavia.v1.app.utils.SpanUtils;
import com.fentavia.v1.app.utils.ToastUtil;

public class MineFragment extends BaseFragment<FragMineBinding, BaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //打开设置页面
        viewDataBinding.settingIv.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SettingAct.class);
            startActivity(intent);
        });
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // Fired one after another without waiting, so the views may fill in any order.
        getAccountInfo();
        getCompanyInfo();
        getNetworkType();
    }

    private void getAccountInfo() {
        NetworkApi.getAccountInfo().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<AccountInfo>() {
            @Override
            public void onResult(AccountInfo accountInfo, String... msg) {
                // A null result leaves the name and phone text as the layout set them.
                if (accountInfo != null) {
                    viewDataBinding.nameTv.setText(accountInfo.getUserName());
                    viewDataBinding.phoneTv.setText(accountInfo.getPhone());
                }
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.showShort(e.message);
            }
        }));
    }

    private void getCompanyInfo() {
        NetworkApi.getCompanyInfo().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<CompanyInfo>() {
            @Override
            public void onResult(CompanyInfo companyInfo, String... msg) {
                if (companyInfo != null) {
                    // Each line is built as a label followed by the value, with the white color
                    // set after the value has been appended.
                    viewDataBinding.companyNameTv.setText(new SpanUtils().append("公司名称:\t")
                            .append(companyInfo.getName()).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.white)).create());
                    // Province, city, district and street are joined with no separator, e.g.
                    // "Zhejiang" + "Hangzhou" gives "ZhejiangHangzhou".
                    viewDataBinding.companyLocationTv.setText(new SpanUtils().append("公司地址:\t")
                            .append(companyInfo.getProvince() + companyInfo.getCity() + companyInfo.getDistrict() + companyInfo.getAddress()).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.white)).create());
                    viewDataBinding.websiteTv.setText(new SpanUtils().append("公司网址:\t")
                            .append(companyInfo.getWebsite()).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.white)).create());
                    // The company logo is loaded into headIv as a circle.
                    GlideUtil.loadCircle(companyInfo.getLogo(), viewDataBinding.headIv);
                }
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.showShort(e.message);
            }
        }));
    }

    private void getNetworkType() {
        NetworkApi.getNetworkType().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<String>() {
            @Override
            public void onResult(String s, String... msg) {
                // The returned string is shown unchanged as the network type.
                viewDataBinding.networkTypeTv.setText(s);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.showShort(e.message);
            }
        }));
    }

    private void setCompanyData(CompanyInfo companyInfo) {
    }

    @Override
    public void onRetryBtnClick() {

    }
}
