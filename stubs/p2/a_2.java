// Stand-in for the services library's binder stub base, under its second name.
package p2;

import android.os.Parcel;

public abstract class a_2 extends binder.BinderStub {
    public a_2(String descriptor, int kind) {
        super(descriptor, kind);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return m(code, data, reply);
    }

    public abstract boolean m(int code, Parcel data, Parcel reply);
}
