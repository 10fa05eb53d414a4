// Stand-in for the services library's parcel reader.
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /**
     * Checks nothing; the library's reader throws if unread field data remains.
     */
    public static void finishRead(Parcel parcel) {}
}
