/*
 * Application class that, when the process starts, stores a default server host if none is saved,
 * sets the global pull-to-refresh header and footer, and initializes JPush notifications. The
 * single instance is kept in a static field once onCreate runs, so get() returns null before that.
 * login() resets the activity stack to the login screen. catcherId is a plain field, so it lasts
 * only as long as the process.
 */
package com.fentavia.v1.app;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.fentavia.v1.app.activity.LoginActivity;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.common.BaseApplication;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.utils.AppUtils;

public class XCApplication extends BaseApplication {

    private static XCApplication mInstance;
    private String catcherId;


    static {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Each call sets the layout's theme colors to black and white before returning a new
            // MaterialHeader.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.black, R.color.white);//全局设置主题颜色
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Writes a default only when no host is stored, so an existing value is kept across
        // launches.
        if (StringUtils.isEmpty(SaveUtils.getString("host"))) {
            // The development package name selects the development host; every other package gets
            // the production host.
            if (AppUtils.getPackageName().equals("com.fentavia.v1.appdev")) {//开发
                SaveUtils.put("host", "https://203.0.113.10:8084/");

            } else {//正式
                SaveUtils.put("host", "https://203.0.113.20:8084/");
            }
        }
        mInstance=this;
        initJpush();
    }

    private void initJpush() {
        //===========================初始化开始============================
        //设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        // 初始化 JPush
        JPushInterface.init(this);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.ic_launcher;//设置状态栏小图标
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为点击后自动消失，并闪烁呼吸灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动、呼吸灯闪烁都要
        // Registers the builder under id 0, so its icon, flags and defaults apply to notifications
        // that use that builder id.
        JPushInterface.setPushNotificationBuilder(0, builder);

    }

    public static XCApplication get() {
        return mInstance;
    }
    public void login() {
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from the Application
        // context, not from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Never returns null: an unset id reads as an empty string.
     */
    public String getCatcherId() {
        if (catcherId==null){
            return "";
        }
        return catcherId;
    }
    public void setCatcherId(String catcherId) {
        this.catcherId = catcherId;
    }
}
