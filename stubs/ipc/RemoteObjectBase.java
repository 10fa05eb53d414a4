// Stand-in for the services library's binder proxy base, under its second name.
package ipc;

import android.os.IBinder;

public class RemoteObjectBase extends remote.RemoteObjectBase {
    public RemoteObjectBase(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
