package app.games;

import android.os.Parcel;

import p2.a_2;
import games.connect.r_2;

/**
 * Handles only transaction code 1001 and returns false for every other code.
 */
public abstract class GamesClientStub extends a_2 {
  public GamesClientStub() {
    super("com.google.android.gms.games.internal.IGamesClient", 1);
  }

  @Override
  public final boolean m(int code, Parcel data, Parcel reply) {
    if (code != 1001) {
      return false;
    }

    // This cast holds only when the stub is a GamesClientImpl.
    GamesClientImpl impl = (GamesClientImpl) this;
    reply.writeNoException();
    int value = r_2.a;
    // The 1 marks a non-null object before the parcelled gamesClient.
    reply.writeInt(1);
    impl.gamesClient.writeToParcel(reply, 1);
    return true;
  }
}
