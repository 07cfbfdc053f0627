/*
 * Singleton list of open activities, in creation order, that BaseActivity pushes and pops. It
 * answers which activity is on top, and it finishes activities by exact class or all at once,
 * optionally followed by killing the process.
 */
package com.fentavia.v1.app.base.common;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理，BaseActivity 创建时入栈、销毁时出栈
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();
    /**
     * The last element is the most recently created activity that has not yet been destroyed.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶 Activity，栈为空时返回 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭栈中所有该类型的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Matches are collected first and removed afterwards, because removing while iterating the
        // stack would throw ConcurrentModificationException. Only the exact class matches;
        // subclasses are left alone.
        List<Activity> targets = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                targets.add(activity);
            }
        }
        for (Activity activity : targets) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Copied and cleared before finishing, so the later removeActivity calls from each
        // onDestroy find nothing and do nothing.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }

    /**
     * 关闭所有页面并结束进程
     */
    public void AppExit() {
        finishAllActivity();
        // Ends the app's own process right after the finish requests are issued.
        Process.killProcess(Process.myPid());
    }
}
