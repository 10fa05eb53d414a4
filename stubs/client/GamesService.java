// Stand-in for the games library's service proxy; compile-only.
package client;

import android.os.Parcel;

public interface GamesService {
    Parcel obtainParcel();

    void transact(Parcel data, int code);
}
