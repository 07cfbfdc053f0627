/*
 * Base for the app's API client. It lazily builds one OkHttpClient that adds the stored webToken
 * header to each request, and one Retrofit on top of it with Gson and RxJava2 adapters. The base
 * URL is read only when Retrofit is built, so a changed "host" takes effect only after
 * clearOkHttpClient. applySchedulers chains thread switching with the subclass's error mapping and
 * subscribes the given observer.
 */
package com.fentavia.v1.app.base.http;

import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.base.utils.StringUtils;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit/OkHttp 的创建与缓存；地址取 SaveUtils 的 "host"，为空时用 getFormal()。
 */
public abstract class RetrofitClient {

    private OkHttpClient mOkHttpClient;
    private Retrofit retrofit;

    /**
     * 统一处理返回结果（如判断 code），出错时抛异常交给观察者的 onError
     */
    protected abstract <T> Function<T, T> getAppErrorHandler();

    public abstract String getFormal();

    public abstract String getTest();

    public synchronized Retrofit getRetrofit(Class<?> service) {
        if (retrofit == null) {
            // Built once and cached; baseUrl() is evaluated only at this point, and the shared
            // client carries the token interceptor into every Retrofit call.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public String baseUrl() {
        String host = SaveUtils.getString("host");
        // Retrofit requires this URL to end with "/" when it has a path, whichever branch supplies
        // it.
        return StringUtils.isEmpty(host) ? getFormal() : host;
    }

    /**
     * 每个请求（含长连接的握手）都带上最新的 webToken
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            //每次请求都读取最新的token
                            String token = SaveUtils.getString("webToken");
                            // The header is added only when a token is stored, and header()
                            // replaces any webToken the service method set.
                            Request.Builder builder = chain.request().newBuilder();
                            if (!StringUtils.isEmpty(token)) {
                                builder.header("webToken", token);
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * 丢弃缓存的 OkHttpClient 与 Retrofit，下次请求重新读取 "host"
     */
    public synchronized void clearOkHttpClient() {
        // Both are dropped because the cached Retrofit holds the old client and base URL.
        mOkHttpClient = null;
        retrofit = null;
    }

    /**
     * io 线程请求、主线程回调、统一错误处理，并由这里订阅传入的观察者（调用方无需再 subscribe）
     */
    public <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Requests run on the io scheduler. observeOn comes before map, so the error
                // handler and the observer both run on the main thread.
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(RetrofitClient.this.<T>getAppErrorHandler());
                // Subscribes as soon as compose applies this transformer. Retrofit's observables
                // start a new request per subscription, so subscribing to the returned chain again
                // would send the request twice.
                observable.subscribe(observer);
                return observable;
            }
        };
    }
}
