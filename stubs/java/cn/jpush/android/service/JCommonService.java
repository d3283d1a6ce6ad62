// Stand-in for the JPush client's JCommonService (the Android client is not served by Maven
// Central): an empty Service, so the app's JpushService subclass can be declared and started.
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
