/*
 * ViewModel holding the toolbar's title, right-hand text and visibility values as observable
 * fields, plus commands for the back and right buttons. The back command closes the page through
 * BaseViewModel.finish. The right command emits rightClick for the page to observe.
 */
package com.fentavia.v1.app.base.common;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.fentavia.v1.app.base.binding.command.BindingCommand;

/**
 * layout_toolbar 绑定的 ViewModel
 */
public class ToolbarViewModel extends BaseViewModel {

    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("");
    /**
     * Visibility fields hold View constants such as VISIBLE or GONE.
     */
    public ObservableField<Integer> leftVisible = new ObservableField<>(View.VISIBLE);
    //右侧按钮默认隐藏
    public ObservableField<Integer> rightVisible = new ObservableField<>(View.GONE);
    //右侧按钮点击事件
    public MutableLiveData<Void> rightClick = new MutableLiveData<>();

    public BindingCommand<Void> backOnClick = new BindingCommand<>(this::finish);
    /**
     * Observers of rightClick receive null; only the emission itself matters.
     */
    public BindingCommand<Void> rightOnClick = new BindingCommand<>(() -> rightClick.setValue(null));

    public ToolbarViewModel(@NonNull Application application) {
        super(application);
    }

    public void setTitleText(String text) {
        titleText.set(text);
    }

    public void setRightText(String text) {
        rightText.set(text);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE; for example, passing View.VISIBLE shows the right
     * button, which is hidden by default.
     */
    public void setRightVisible(int visibility) {
        rightVisible.set(visibility);
    }
}
