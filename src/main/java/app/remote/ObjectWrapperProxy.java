/*
 * Binder proxy for a remote object under the IObjectWrapper interface descriptor, passing the
 * remote binder and 1 to RemoteObjectBase.
 */
package app.remote;

import android.os.IBinder;

import remote.RemoteObjectBase;

public final class ObjectWrapperProxy extends RemoteObjectBase implements RemoteObjectInterface {
    public ObjectWrapperProxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
