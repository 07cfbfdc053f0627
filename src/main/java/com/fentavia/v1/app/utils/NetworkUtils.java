/*
 * Asks ConnectivityManager for the active network and returns true only when one exists and is
 * connected. With no active network getActiveNetworkInfo returns null, which gives false.
 */
package com.fentavia.v1.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 当前是否有已连接的网络（需要 ACCESS_NETWORK_STATE 权限）
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
