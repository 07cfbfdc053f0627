/*
 * Runs an in-app update in two dialogs: the first shows the new version and its release notes, and
 * the second downloads the APK and installs it. Downloading starts only after external storage
 * permission is granted. A file already saved under the same derived name is reused instead of
 * being fetched again. The download callbacks do not touch views; they post messages to mHandler,
 * where what codes -1, 1 and 2 mean failure, file ready and progress. The download dialog's views
 * are fields, so showDownLoadDialog must run before any message reaches the handler.
 */
package com.fentavia.v1.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.common.BaseApplication;
import com.fentavia.v1.app.base.http.DownLoadManager;
import com.fentavia.v1.app.base.http.download.ProgressCallBack;
import com.fentavia.v1.app.base.permissions.PermissionXUtils;
import com.fentavia.v1.app.base.widget.BubbleProgressView;
import com.fentavia.v1.app.entity.VersionEntity;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class UpdateVersionDialogView {

    private static final String TAG = UpdateVersionDialogView.class.getSimpleName();
    /**
     * 请求安装未知应用来源的返回值
     */
    public static int GET_UNKNOWN_APP_SOURCES = 2020;
    private Context mContext;
    private VersionEntity versionInfo;
    private BubbleProgressView progressBar;
    /**
     * Set when a ready message (what 1) is handled and null until then; the file it names is
     * deleted on failure or retry.
     */
    private File downLoadfile = null;
    private TextView installTv;
    private View tv_download;
    private View tv_download_re;
    private TextView tvTitle;
    /**
     * Folder under app-specific external storage where APKs are saved, ending in a slash; set in
     * the constructor.
     */
    public String APK_FILE_PATH = "";
    /**
     * Request code sent with the unknown-sources settings screen, so the starting activity can
     * recognise the result in onActivityResult.
     */
    public final static int INSTALL_PACKAGES_REQUESTCODE = 2018;
    /**
     * Created with the no-argument constructor, so it belongs to the looper of the thread that
     * builds this object, and view updates run there whatever thread the download callbacks use.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure: the text arrives in msg.obj, the current file is deleted, and only the
                // re-download button stays visible.
                case -1:
                    String text = (String) msg.obj;
                    tvTitle.setText(text);
                    if (downLoadfile != null && downLoadfile.exists()) {
                        downLoadfile.delete();
                    }
                    tv_download.setVisibility(View.GONE);
                    installTv.setVisibility(View.GONE);
                    tv_download_re.setVisibility(View.VISIBLE);
                    break;
                // Ready: progress is set to 1 because the bar takes a fraction (see case 2), and
                // installation starts at once through checkIsAndroidO.
                case 1:
                    downLoadfile = (File) msg.obj;
                    installTv.setVisibility(View.VISIBLE);
                    tv_download_re.setVisibility(View.VISIBLE);
                    tv_download.setVisibility(View.GONE);
                    progressBar.setProgress(1);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("App版本:" + versionInfo.getCurrentVersion());
                    checkIsAndroidO(downLoadfile);
                    break;
                case 2:
                    tv_download.setVisibility(View.GONE);
                    installTv.setVisibility(View.GONE);
                    tv_download_re.setVisibility(View.GONE);
                    // arg1 is a percentage, so 45 becomes 0.45f; all buttons stay hidden while
                    // downloading.
                    progressBar.setProgress(msg.arg1 * 0.01f);
                    break;
            }
        }
    };

    public  UpdateVersionDialogView(Context context, VersionEntity versionInfo) {
        mContext = context;
        this.versionInfo = versionInfo;
        APK_FILE_PATH = context.getExternalFilesDir(null) + "/xc/apk/";
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // A forceFlag of 1 blocks dismissal by the back key or an outside tap, and the close icon
        // is hidden below, so downloading is the only way forward.
        alertDialog.setCancelable(versionInfo.getForceFlag() != 1);
        alertDialog.setCanceledOnTouchOutside(versionInfo.getForceFlag() != 1);
        Window window = alertDialog.getWindow();
        // A ColorDrawable with no colour is transparent, so only the custom layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_upload);

        TextView versionNameTv = window.findViewById(R.id.version_name);
        TextView versionContentTv = window.findViewById(R.id.version_content);
        // Lets long release notes scroll inside the TextView.
        versionContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView downBtn = window.findViewById(R.id.down_btn);
        ImageView closeIv = window.findViewById(R.id.close_iv);
        closeIv.setVisibility(versionInfo.getForceFlag() == 1 ? View.GONE : View.VISIBLE);

        versionNameTv.setText("最新版本：V" + versionInfo.getCurrentVersion());
        // The release notes are treated as HTML markup.
        versionContentTv.setText(Html.fromHtml(versionInfo.getUpdateContent()));
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog is dismissed before the download dialog opens, so only one
                // dialog is on screen at a time.
                alertDialog.dismiss();
                showDownLoadDialog(versionInfo);
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * 下载弹窗
     *
     * @param versionInfo
     */
    protected void showDownLoadDialog(VersionEntity versionInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Unlike the info dialog, this one can be cancelled even for a forced update.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.layout_download_dialog);
        // The views are kept in fields because mHandler updates them after this method has
        // returned.
        tv_download_re = window.findViewById(R.id.tv_download_re);
        tv_download = window.findViewById(R.id.tv_download);
        tvTitle = window.findViewById(R.id.file_name);
        installTv = window.findViewById(R.id.an_zhuang_view);
        progressBar = window.findViewById(R.id.progressBar_id);

        // INVISIBLE keeps the install button's space in the layout, while the two GONE buttons
        // take none.
        installTv.setVisibility(View.INVISIBLE);
        tv_download_re.setVisibility(View.GONE);
        tv_download.setVisibility(View.GONE);
        tvTitle.setText("App版本：" + versionInfo.getCurrentVersion());
        tvTitle.setVisibility(View.VISIBLE);

        installTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-sends the ready message, which makes the handler start installation again.
                if (downLoadfile != null && downLoadfile.exists()) {
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.obj = downLoadfile;
                    mHandler.sendMessage(message);
                    alertDialog.dismiss();
                } else {
                    // The file is gone, so the plain download button is offered instead of
                    // install.
                    tvTitle.setText("文件不存在，请重新下载");
                    tv_download.setVisibility(View.VISIBLE);
                    installTv.setVisibility(View.GONE);
                }
            }
        });
        tv_download_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old file is deleted first because download() would otherwise find it by name
                // and reuse it without fetching.
                if (downLoadfile != null && downLoadfile.exists()) {
                    downLoadfile.delete();
                }
                tvTitle.setText("App版本:" + versionInfo.getCurrentVersion());
                permission();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTitle.setText("App版本:" + versionInfo.getCurrentVersion());
                permission();
            }
        });

        // The download begins as soon as this dialog opens, once permission is granted.
        permission();
    }

    private void permission() {
        // mContext must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        PermissionXUtils.requestExternalStorage((FragmentActivity) mContext, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                download(versionInfo);
            }

            @Override
            public void reject() {

            }
        });
    }

    /**
     * 获取指定的下载文件
     *
     * @param url     下载链接
     * @param version 版本号
     * @return
     */
    public File getDownloadFile(String url, String version) {
        // Uses the same naming as download(): for a URL ending in app-release.apk and version
        // 1.2.3, the result is app-release_1_2_3.apk inside APK_FILE_PATH.
        File folder = new File(APK_FILE_PATH);
        String downloadfileName = url.substring(url.lastIndexOf("/") + 1);
        // The last URL segment must contain a dot; without one lastIndexOf returns -1 and
        // substring throws.
        downloadfileName = downloadfileName.substring(0, downloadfileName.lastIndexOf("."));
        // Dots become underscores; an empty or null version is left as it is and then appended as
        // text.
        version = !TextUtils.isEmpty(version) ? version.replace(".", "_") : version;
        downloadfileName = downloadfileName + "_" + version + ".apk";
        return new File(folder.getAbsolutePath(), downloadfileName);
    }

    /**
     * 下载
     */
    protected void download(VersionEntity version) {
        File file = new File(APK_FILE_PATH);
        if (!file.exists()) {
            // Creates the folder, and any missing parents, on first use.
            file.mkdirs();
        }
        String downloadfileName = getNameFromUrl(version.getDownloadUrl());
        downloadfileName = downloadfileName.substring(0, downloadfileName.lastIndexOf("."));
        String version_number = version.getCurrentVersion();
        version_number = !TextUtils.isEmpty(version_number) ? version_number.replace(".", "_") : version_number;
        downloadfileName = downloadfileName + "_" + version_number + ".apk";
        File newFile = new File(file.getAbsolutePath(), downloadfileName);
        // An existing file with this name counts as complete and goes straight to the ready
        // message.
        if (newFile.exists()) {
            Message message = mHandler.obtainMessage();
            message.what = 1;
            message.obj = newFile;
            mHandler.sendMessage(message);
        } else {
            // The callback gets the same folder and file name as newFile, so onSuccess can report
            // newFile as the saved APK.
            DownLoadManager.getInstance().load(version.getDownloadUrl(), new ProgressCallBack<ResponseBody>(file.getAbsolutePath(), downloadfileName) {
                @Override
                public void progress(long progress, long total) {
                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    // Uses long integer division before rounding: 450 of 1000 bytes gives 45000 /
                    // 1000 = 45. total must be nonzero, or the division throws
                    // ArithmeticException.
                    message.arg1 = Math.round(progress * 100 / total);
                    mHandler.sendMessage(message);
                }

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.obj = newFile;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onError(Throwable e) {
                    Message message = mHandler.obtainMessage();
                    message.what = -1;
                    // The failure case shows this text as the dialog title.
                    message.obj = "下载失败，请重新尝试";
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * 检查是否是Android O系统
     */
    public void checkIsAndroidO(File file) {
        // From Android O onward, installing needs the per-app permission to install unknown apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (BaseApplication.getInstance().getPackageManager().canRequestPackageInstalls()) {
                installAPk(mContext, file);
            } else {
                Activity activity = AppManager.getAppManager().currentActivity();
                // With no live activity to open settings from, it returns and neither installs nor
                // asks for permission.
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                //请求安装未知应用来源的权限
                startInstallPermission();
            }
        } else {
            installAPk(mContext, file);
        }
    }

    public void startInstallPermission() {
        if (AppManager.getAppManager().currentActivity() == null) {
            return;
        }
        Activity activity = AppManager.getAppManager().currentActivity();
        Toast.makeText(activity, "请开启未知来源", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // The package: URI points the settings screen at this app.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // 注意这个是8.0新API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        // The result comes back to the activity under INSTALL_PACKAGES_REQUESTCODE; this class
        // does not retry the install on its own.
        activity.startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

    /**
     * Returns null until a ready message has been handled.
     */
    public File getDownLoadfile() {
        return downLoadfile;
    }

    //安装apk
    public void installAPk(Context context, File file) {
        context.startActivity(getApkInStallIntent(context, file));
    }

    public Intent getApkInStallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.provider",
                    file);
            // Gives the installer temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(getApkUri(file), "application/vnd.android.package-archive");
        }
        return intent;
    }

    /**
     * Android 7.0以下安装APK获取uri方式
     *
     * @param file
     * @return
     */
    public Uri getApkUri(File file) {
        Log.d(TAG, file.toString());
        try {
            // 修改apk文件的权限
            String[] command = {"chmod", "777", file.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException ignored) {
        }
        Uri uriForFile = Uri.fromFile(file);
        Log.d(TAG, uriForFile.toString());
        return uriForFile;

    }

    /**
     * Returns the text after the last slash, or the whole URL if it contains none.
     */
    public String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

}
