// Stand-in for saschpe's KeepAliveService (not served here): a service that a Custom Tabs browser
// binds to so that the app's process is kept while the tab shows; it does nothing else.
package saschpe.android.customtabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
