// Stand-in for JPush (cn.jpush.android), a push vendor SDK that is not served: the JCore service an app declares by subclassing; it does nothing here.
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
