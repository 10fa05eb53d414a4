package games.connect;

import android.os.IBinder;

import remote.RemoteObjectBase;

/** Service proxy for connecting to the IGamesConnect service. */
public final class GamesConnectProxy extends RemoteObjectBase {

  public GamesConnectProxy(IBinder binder) {
    // The descriptor names the remote interface and must match the service side.
    super(binder, "com.google.android.gms.games.internal.connect.IGamesConnectService", 2);
  }
}
