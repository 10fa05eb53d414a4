package games.connect;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class ApiManagerHolder {
  public static final AtomicReference instanceRef = new AtomicReference<>();

  public final AutomaticGamesAuthenticator authenticator;
  public final ApiManager callbacks;

  public ApiManagerHolder(Application application, ApiManager callbacks) {
    // The authenticator gets this before callbacks is set, so it must not read callbacks during
    // construction.
    authenticator =
        new AutomaticGamesAuthenticator(this, application);
    this.callbacks = callbacks;
  }
}
