// Stand-in for the services library's binder proxy base; compile-only.
package remote;

import android.os.IBinder;

public class RemoteObjectBase {
    public final IBinder remote;

    public RemoteObjectBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
    }
}
