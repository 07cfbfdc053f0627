/*
 * Reads and writes the app_config preferences file, which it looks up through
 * BaseApplication.getInstance() on every call. Objects are stored as Gson JSON strings and read
 * back through GsonUtils, and a separate boolean key holds the privacy choice.
 */
package com.fentavia.v1.app.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentavia.v1.app.base.common.BaseApplication;
import com.google.gson.Gson;

/**
 * 本地键值存储（SharedPreferences），对象以 JSON 保存
 */
public class SaveUtils {

    private static final String PREFS_NAME = "app_config";
    private static final String KEY_PRIVACY = "privacy";
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 不存在时返回 ""
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void put(String key, String value) {
        // apply() writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs().edit().putString(key, value).apply();
    }

    public static void putObj(String key, Object obj) {
        put(key, gson.toJson(obj));
    }

    /**
     * 不存在时返回 null
     */
    public static <T> T getObj(String key, Class<T> clazz) {
        return GsonUtils.fromJson(getString(key), clazz);
    }

    public static boolean isPrivacy() {
        return prefs().getBoolean(KEY_PRIVACY, false);
    }

    public static void putPrivacy(boolean agree) {
        prefs().edit().putBoolean(KEY_PRIVACY, agree).apply();
    }

    /**
     * This also resets the privacy flag, so isPrivacy returns false afterwards.
     */
    public static void clearAll() {
        prefs().edit().clear().apply();
    }
}
