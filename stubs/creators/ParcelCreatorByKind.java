// Stand-in for a parcel creator chosen by kind: makes nothing.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreatorByKind implements Parcelable.Creator {
    public ParcelCreatorByKind(int kind) {}

    @Override
    public Object createFromParcel(Parcel source) { return null; }

    @Override
    public Object[] newArray(int size) { return new Object[size]; }
}
