// Stand-in for the services library's binder stub base; compile-only.
package binder;

import android.os.Parcel;

public abstract class BinderStub {
    public BinderStub(String descriptor, int kind) {}

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);
}
