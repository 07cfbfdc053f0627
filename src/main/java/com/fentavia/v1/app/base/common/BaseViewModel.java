package com.fentavia.v1.app.base.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BaseViewModel extends AndroidViewModel {

    /**
     * BaseActivity/BaseFragment 观察它并关闭所在页面
     */
    final MutableLiveData<Void> finishEvent = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void finish() {
        finishEvent.setValue(null);
    }
}
