// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
// It only keeps the alias the app sets, and sends nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The real SDK answers through a receiver; nothing is sent here. Read it with getCurrentAlias(). */
    public static void getAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static void getAllTags(Context context, int sequence) {
    }

    /** Keeps the tags JPush accepts: letters, digits, _, Chinese and @!#$&*+=.|, at most 40 bytes. */
    public static Set<String> filterValidTags(Set<String> input) {
        Set<String> valid = new LinkedHashSet<>();
        if (input == null) return valid;
        for (String tag : input) {
            if (tag != null && tag.matches("[\\w\\u4e00-\\u9fa5@!#$&*+=.|]+")
                    && tag.getBytes(StandardCharsets.UTF_8).length <= 40) {
                valid.add(tag);
            }
        }
        return valid;
    }

    // Stub-only getters for tests.
    public static synchronized String getCurrentAlias() {
        return alias;
    }
}
