/*
 * Abstract download callback that also writes the response body to disk. DownLoadManager calls
 * saveFile on its worker thread, which streams the body in 8 KB chunks and posts progress through
 * the given handler. onSuccess or onError follows on the main thread.
 */
package com.fentavia.v1.app.base.http.download;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 下载回调，负责把响应体保存到 destFileDir/destFileName；回调都在主线程
 */
public abstract class ProgressCallBack<T> {

    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    /**
     * 写文件（在下载线程调用），进度每变化 1% 经 handler 回到主线程；失败时删除写了一半的文件
     */
    public void saveFile(ResponseBody body, Handler handler) throws IOException {
        // -1 when the server sends no length; progress is then never reported.
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // If the directory cannot be created, opening the output stream below throws
            // FileNotFoundException, which the catch handles.
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        byte[] buf = new byte[8192];
        long sum = 0;
        long lastPercent = -1;
        // An existing file with the same name is overwritten, not appended to.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                // Integer percent: with total 200000, the first 8192 bytes give 819200 / 200000 =
                // 4, which is posted; later reads that still compute 4 post nothing.
                if (total > 0 && sum * 100 / total != lastPercent) {
                    lastPercent = sum * 100 / total;
                    // Copied into a final local because the lambda runs later on the handler's
                    // thread while sum keeps changing.
                    final long current = sum;
                    handler.post(() -> progress(current, total));
                }
            }
        } catch (IOException e) {
            // The partial file is removed before rethrowing, so DownLoadManager still reports
            // onError.
            file.delete();
            throw e;
        }
    }
}
