/*
 * Base fragment that does the same binding work as BaseActivity, split across the fragment
 * lifecycle. The layout is inflated in onCreateView, and the ViewModel, LoadSir wrapper and
 * subclass hooks are set up in onViewCreated. A finish() on its ViewModel closes the hosting
 * activity, not just the fragment.
 */
package com.fentavia.v1.app.base.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fentavia.v1.app.base.loadsir.callback.EmptyCallback;
import com.fentavia.v1.app.base.loadsir.callback.ErrorCallback;
import com.fentavia.v1.app.base.loadsir.core.LoadService;
import com.fentavia.v1.app.base.loadsir.core.LoadSir;


/**
 * 顺序：initParam(onCreate) → 绑定布局(onCreateView) → ViewModel、initViewObservable、initData(onViewCreated)
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected V viewDataBinding;
    protected VM viewModel;
    private LoadService loadService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so initParam must not touch viewDataBinding or viewModel.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment rather than the activity, so each fragment gets its own
        // ViewModel instance.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(BaseViewModel.classOf(this));
        viewDataBinding.setVariable(initVariableId(), viewModel);
        // Uses the view's lifecycle, so bindings stop updating when the view is destroyed even if
        // the fragment instance is kept.
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Finishes the whole activity that hosts this fragment.
        viewModel.finishEvent.observe(getViewLifecycleOwner(), o -> requireActivity().finish());
        Object loadSirView = getLoadSirView();
        if (loadSirView != null) {
            // getLoadSirView is called after the view exists, so it may return a view taken from
            // viewDataBinding.
            loadService = LoadSir.getDefault().register(loadSirView, v -> onRetryBtnClick());
        }
        initViewObservable();
        initData();
    }

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract void onRetryBtnClick();

    public void initParam() {
    }

    public void initViewObservable() {
    }

    public void initData() {
    }

    /**
     * 需要切换加载/空/错误状态的 View，null 表示不使用 LoadSir
     */
    public Object getLoadSirView() {
        return null;
    }

    public void showContent() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void showEmpty() {
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    public void showError() {
        if (loadService != null) {
            // ErrorCallback is clickable, so tapping it calls onRetryBtnClick through the listener
            // registered in onViewCreated.
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
