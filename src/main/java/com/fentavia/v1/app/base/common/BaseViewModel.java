/*
 * Base AndroidViewModel that lets a page be closed from its ViewModel and works out which
 * ViewModel class a page declares.
 */
package com.fentavia.v1.app.base.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseViewModel extends AndroidViewModel {

    /**
     * BaseActivity/BaseFragment 观察它并关闭所在页面
     */
    final MutableLiveData<Void> finishEvent = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void finish() {
        // setValue must be called on the main thread; observers treat the null value purely as a
        // signal.
        finishEvent.setValue(null);
    }

    /**
     * BaseActivity/BaseFragment 子类声明的第二个泛型参数，没有时用 BaseViewModel
     */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> classOf(Object page) {
        // Only the direct superclass is read. A page whose superclass is not parameterized, such
        // as a subclass of another concrete page, falls back to BaseViewModel.
        Type type = page.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Index 1 because the binding type is the first argument; for example, extends
            // BaseActivity<FooBinding, FooViewModel> yields FooViewModel.
            return (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        return (Class<VM>) BaseViewModel.class;
    }
}
