/*
 * Client for the games connect service that submits calls built with CallBuilder. One constructor
 * binds it to the telemetry API with default options, and the other binds it to the games connect
 * API keyed by a ConnectionKey. fetchGamesStatus sends a telemetry call that wraps a listener, and
 * resolveSignIn sends a sign-in resolution call whose submission path depends on the explicit
 * flag.
 */
package games.connect;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.internal.measurement.l3_2;

import api.ApiClient;
import api.ApiSettings;
import app.util.tags.PolyHolder;
import builders.ClientBuilder;
import callbacks.IndexedCall;
import calls.CallBuilder;
import features.ClientFeatures;
import games.result.ApiFeature;
import keys.ClientKey;
import tasks.PendingTask;
import telemetry.TelemetryOptions;
import telemetry.TelemetryRecord;

/** Abstraction for communicating with the GamesConnect service. */
public final class GamesConnectClient extends ApiClient {

  public static final PolyHolder GAMES_CONNECT_API =
      new PolyHolder(
          "GamesConnect.API",
          new ClientBuilder(3),
          new ClientKey());

  public static final PolyHolder CLIENT_TELEMETRY_API =
      new PolyHolder(
          "ClientTelemetry.API",
          new ClientBuilder(0),
          new ClientKey());

  public GamesConnectClient(Context context) {
    super(context, CLIENT_TELEMETRY_API, TelemetryOptions.DEFAULT, ApiSettings.DEFAULT);
  }

  public PendingTask fetchGamesStatus(TelemetryRecord listener) {
    CallBuilder builder = new CallBuilder();
    // Auto-resolution stays off here, and the call is submitted with 2, the same path
    // resolveSignIn takes when the sign-in is not explicit.
    builder.features = new ApiFeature[] {ClientFeatures.TELEMETRY};
    builder.autoResolve = false;
    builder.executor = new IndexedCall(7, listener);
    return submitCall(2, builder.build());
  }

  /** Attempts to resolve sign in data for the current auth context. */
  public PendingTask resolveSignIn(ResolutionState state, boolean forceExplicit) {
    CallBuilder builder = new CallBuilder();
    builder.executor =
        new l3_2(
            this,
            state,
            9);
    builder.methodKey = 6737;
    builder.autoResolve = forceExplicit;
    CallBuilder call = builder.build();
    // An explicit sign-in goes through submitCall(1, ...) with autoResolve on, and otherwise
    // through submitCall(2, ...) with it off, so the flag and the path always agree.
    return forceExplicit ? submitCall(1, call) : submitCall(2, call);
  }

  public GamesConnectClient(ContextWrapper context, ConnectionKey key) {
    super(context, GAMES_CONNECT_API, key, ApiSettings.DEFAULT);
  }
}
