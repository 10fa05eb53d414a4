// Stand-in for the games library's parcel helper; compile-only, writes no callback.
package games.connect;

import android.os.Parcel;

public final class ParcelWriter {
    public static void writeCallback(Parcel parcel, Object callback) {}
}
