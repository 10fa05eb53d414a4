// Stand-in for a parcel creator chosen by kind: makes nothing.
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable.Creator {
    public a_2(int kind) {}

    @Override
    public Object createFromParcel(Parcel source) { return null; }

    @Override
    public Object[] newArray(int size) { return new Object[size]; }
}
