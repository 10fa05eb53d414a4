package games.connect;

import android.app.Application;

import com.google.android.gms.internal.ads.h9;

import java.util.concurrent.atomic.AtomicReference;

public final class ApiManagerHolder {
  public static final AtomicReference instanceRef = new AtomicReference<>();

  public final h9 connectionClient;
  public final ApiManager callbacks;

  public ApiManagerHolder(Application application, ApiManager callbacks) {
    // h9 receives this before callbacks is assigned, so it must not read callbacks during
    // construction.
    connectionClient =
        new h9(this, application);
    this.callbacks = callbacks;
  }
}
