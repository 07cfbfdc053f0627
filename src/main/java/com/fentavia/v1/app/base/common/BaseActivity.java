/*
 * Base activity that binds a data-binding layout to a ViewModel whose class comes from the
 * subclass's second type argument. It closes itself when that ViewModel calls finish() and applies
 * status-bar settings. It can also wrap a view with LoadSir to switch between content, empty and
 * loading states. It registers with AppManager on create, and on destroy it removes itself from
 * AppManager and Messenger.
 */
package com.fentavia.v1.app.base.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.bus.Messenger;
import com.fentavia.v1.app.base.loadsir.callback.EmptyCallback;
import com.fentavia.v1.app.base.loadsir.callback.LoadingCallback;
import com.fentavia.v1.app.base.loadsir.core.LoadService;
import com.fentavia.v1.app.base.loadsir.core.LoadSir;

import java.util.List;

/**
 * 顺序：initParam → 绑定布局与 ViewModel → initViewObservable → initData
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V viewDataBinding;
    protected VM viewModel;
    private LoadService loadService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before initParam, so currentActivity() already returns this page during setup.
        AppManager.getAppManager().addActivity(this);
        initParam();
        // The binding must exist before the ViewModel can be set on it below.
        viewDataBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // Activity-scoped, so the same ViewModel instance survives configuration changes.
        // AndroidViewModelFactory requires the class to have a constructor taking Application.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(BaseViewModel.classOf(this));
        // initVariableId must name the layout's ViewModel variable; otherwise setVariable ignores
        // the value.
        viewDataBinding.setVariable(initVariableId(), viewModel);
        // Lets LiveData used in the layout update the views while this activity is started.
        viewDataBinding.setLifecycleOwner(this);
        viewModel.finishEvent.observe(this, o -> finish());
        initStatusBar();
        Object loadSirView = getLoadSirView();
        if (loadSirView != null) {
            // Retry clicks from a clickable state, such as the error state, are routed to
            // onRetryBtnClick.
            loadService = LoadSir.getDefault().register(loadSirView, v -> onRetryBtnClick());
        }
        // Runs last, so subclass hooks see the binding, the viewModel and the optional loadService
        // all ready.
        initViewObservable();
        initData();
    }

    private void initStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        viewDataBinding.getRoot().setFitsSystemWindows(isFitsSystemWindows());
        if (!isFitsSystemWindows()) {
            //内容延伸到状态栏下
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        // Drops every Messenger registration whose recipient is this activity.
        Messenger.getDefault().unregister(this);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract void onRetryBtnClick();

    public void initParam() {
    }

    public void initViewObservable() {
    }

    public void initData() {
    }

    /**
     * 状态栏颜色资源 id
     */
    public int getStatusBarColor() {
        return R.color.app_bg;
    }

    public boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * 需要切换加载/空/错误状态的 View（或 Activity），null 表示不使用 LoadSir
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

    /**
     * Shows LoadSir's loading state inside the wrapped view, not a separate window.
     */
    public void showDialog() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * A null or empty list shows the empty state, and any element shows content. Both do nothing
     * unless getLoadSirView returned a target.
     */
    public void showViewStatus(List<?> list) {
        if (list == null || list.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }
}
