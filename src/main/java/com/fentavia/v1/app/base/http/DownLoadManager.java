/*
 * Lazily created singleton that downloads a URL with OkHttp on OkHttp's background threads. It
 * hands the body to the ProgressCallBack to be written to disk, then posts success or failure back
 * to the main thread.
 */
package com.fentavia.v1.app.base.http;

import android.os.Handler;
import android.os.Looper;

import com.fentavia.v1.app.base.http.download.ProgressCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（如安装包），边下边写文件并回调进度
 */
public class DownLoadManager {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile DownLoadManager instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) instance = new DownLoadManager();
            }
        }
        return instance;
    }

    public void load(String url, final ProgressCallBack<ResponseBody> callBack) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Called on an OkHttp thread for connection failures, so the error is posted to
                // the main thread.
                mainHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body once saving ends or fails.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes an IOException, so it reaches onError through the
                    // same catch below.
                    if (!response.isSuccessful()) {
                        throw new IOException("下载失败：HTTP " + response.code());
                    }
                    // Runs on the OkHttp thread; progress updates reach the main thread through
                    // mainHandler.
                    callBack.saveFile(body, mainHandler);
                    // Posted only after saveFile returned without throwing, so the file is fully
                    // written when onSuccess runs.
                    mainHandler.post(() -> callBack.onSuccess(body));
                } catch (IOException e) {
                    mainHandler.post(() -> callBack.onError(e));
                }
            }
        });
    }
}
