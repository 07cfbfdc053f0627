/*
 * Thin static wrappers over JPushInterface that manage this device's push alias and tags. Each
 * public method draws a fresh random sequence number from getNum. It passes that number, the
 * context and any alias or tag set to a private helper that makes the matching JPushInterface
 * call. Every method returns void, and nothing here waits for or reads the outcome. Tag sets are
 * passed through filterValidTags before setting, adding or deleting; clearing and querying take no
 * tags.
 */
package com.fentavia.v1.app.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Random;
import java.util.Set;

public class JPushutils {
    /**
     * 设置别名
     */
    public static void setAlias(Context context, String alias) {
        int num = getNum();
        setJpushAlias(context, num, alias);
    }

    /**
     * 删除别名
     */
    public static void deleteAlias(Context context) {
        int num = getNum();
        deleteJpushAlias(context, num);
    }

    public static void getAlias(Context context) {
        int num = getNum();
        getJpushAlias(context, num);
    }

    /**
     * 设置标签
     */
    public static void setTags(Context context, Set<String> input) {
        int num = getNum();
        // For set and delete the filtering happens here, but for add it happens inside
        // addJpushTags, so each tag-changing path filters once.
        Set<String> valid = JPushInterface.filterValidTags(input);
        setJpushTags(context, num, valid);
    }

    /**
     * 添加标签
     */
    public static void addTags(Context context, Set<String> input) {
        int num = getNum();
        addJpushTags(context, num, input);
    }

    /**
     * 删除标签
     */
    public static void deleteTags(Context context, Set<String> input) {
        int num = getNum();
        Set<String> valid = JPushInterface.filterValidTags(input);
        deleteJpushTags(context, num, valid);
    }

    /**
     * 清除标签
     */
    public static void cleanTags(Context context) {
        int num = getNum();
        cleanJpushTags(context, num);
    }

    /**
     * 获取标签
     */
    public static void getAllTags(Context context) {
        int num = getNum();
        getAllJpushTags(context, num);
    }

    private static void setJpushAlias(Context context, int num, String alias) {
        JPushInterface.setAlias(context, num, alias);
    }

    private static void deleteJpushAlias(Context context, int num) {
        JPushInterface.deleteAlias(context, num);
    }

    private static void getJpushAlias(Context context, int num) {
        JPushInterface.getAlias(context, num);
    }

    private static void setJpushTags(Context context, int num, Set<String> valid) {
        JPushInterface.setTags(context, num, valid);
    }

    private static void addJpushTags(Context context, int num, Set<String> tags) {
        Set<String> valid = JPushInterface.filterValidTags(tags);
        JPushInterface.addTags(context, num, valid);
    }

    private static void deleteJpushTags(Context context, int num, Set<String> valid) {
        JPushInterface.deleteTags(context, num, valid);
    }

    private static void cleanJpushTags(Context context, int num) {
        JPushInterface.cleanTags(context, num);
    }

    private static void getAllJpushTags(Context context, int num) {
        JPushInterface.getAllTags(context, num);
    }

    /**
     * Builds a new Random on each call and returns a value from 0 to 9999999, since
     * nextInt(10000000) excludes its bound; calls do not coordinate with each other.
     */
    public static int getNum() {
        Random random = new Random();
        return random.nextInt(10000000);
    }
}
