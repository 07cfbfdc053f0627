/*
 * A BaseFragment subclass whose overrides return 0 for both the content layout and the binding
 * variable ID. Its retry handler does nothing.
 */
package com.fentavia.v1.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentavia.v1.app.base.common.BaseFragment;

public class DirtCatcherFragment extends BaseFragment {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void onRetryBtnClick() {

    }
}
