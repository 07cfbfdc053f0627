/*
 * RxJava observer for BaseResponse results. On success it unwraps data and msg, and it turns any
 * error into a ResponeThrowable through ExceptionHandle.
 */
package com.fentavia.v1.app.base.http.observer;

import com.fentavia.v1.app.base.http.BaseResponse;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果回调（主线程）：成功走 onResult(data, msg)，失败走 handlerError
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onResult(T data, String... msg);

    public abstract void handlerError(ExceptionHandle.ResponeThrowable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Passes data and msg as they are; rejecting non-success codes is left to the error
        // handler that RetrofitClient applies upstream.
        onResult(response.getData(), response.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        // Network, HTTP, parse and server failures all arrive here already converted.
        handlerError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }
}
