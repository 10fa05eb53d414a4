// Stand-in for the app-set id service proxy: holds the remote binder.
package appset;

import android.os.IBinder;

public class AppSetServiceProxy {
    public IBinder remote;
}
