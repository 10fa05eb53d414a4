/*
 * Binder stub built with the IGamesClient descriptor string that answers only transaction code
 * 1001, returning false for every other code.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import binder.BinderStub;

public abstract class GamesClientStub extends BinderStub {
  public GamesClientStub() {
    super("com.google.android.gms.games.internal.IGamesClient", 1);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
    if (code != 1001) {
      return false;
    }

    GamesClientImpl impl = (GamesClientImpl) this;
    reply.writeNoException();
    // Writes 1 as the non-null marker before the parcelable body.
    reply.writeInt(1);
    impl.gamesClient.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    return true;
  }
}
