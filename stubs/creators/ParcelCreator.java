// Stand-in for the services library's parcel creator; compile-only, reads nothing.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    public ParcelCreator(int kind, int unused) {}

    @Override
    public T createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public T[] newArray(int size) {
        return null;
    }
}
