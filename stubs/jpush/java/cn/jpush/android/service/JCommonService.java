// Stand-in for the JPush Android SDK (cn.jpush.android.service.JCommonService): an empty service the
// app's PushService extends; the real SDK runs its push connection here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
