/*
 * Hosts a WebFragment that shows a page: initParam reads the url and title extras, and initData
 * adds the fragment to fl_container. Callers set the extras with URL_KEY and TITLE_KEY, as
 * SettingAct.toWeb does.
 */
package com.fentavia.v1.app.activity;

import android.os.Bundle;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.databinding.ActWebBinding;
import com.fentavia.v1.app.fragment.WebFragment;

/******************************************************************
 * <p>
 * WebView activity
 * </p>
 *
 ******************************************************************/

public class WebActivity extends BaseActivity<ActWebBinding, BaseViewModel> {

    /**
     * Extra keys that callers must use; initParam reads the extras back with the same constants.
     */
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    private String url;
    private String title;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_web;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra(URL_KEY);
            title = getIntent().getStringExtra(TITLE_KEY);
        }
    }

    @Override
    public void initData() {
        initWebFragment();
    }

    private void initWebFragment() {
        // With a null or empty url no fragment is added and the container stays blank.
        if (!StringUtils.isEmpty(url)) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, WebFragment.getInstance(url, title))
                    .commit();
        }
    }

    @Override
    public void onRetryBtnClick() {

    }
}
