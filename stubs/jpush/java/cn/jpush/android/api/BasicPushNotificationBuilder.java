// Stand-in for the JPush Android SDK (cn.jpush.android.api.BasicPushNotificationBuilder): holds the
// notification settings the app gives it; nothing is shown from it.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
