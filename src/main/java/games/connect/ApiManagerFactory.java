package games.connect;

import android.app.Application;

import com.google.android.gms.internal.measurement.l3_2;

import java.util.concurrent.atomic.AtomicReference;

import app.games.ActivityTracker;
import app.util.tags.PolyHolder;
import util.DbUtil;

/** Factory object for creating instance of the GamesApiManager. */
public abstract class ApiManagerFactory {
  public static final AtomicReference<ApiManager> instanceRef = new AtomicReference<>();

  /**
   * Returns the global instance of ApiManager or creates a new instance if necessary.
   *
   * <p>Requests to create instances after the first will all return the original instance.
   */
  public static ApiManager getInstance(Application application) {
    // Fast path once an instance has been published.
    ApiManager apiManager = instanceRef.get();
    if (apiManager != null) {
      return apiManager;
    }
    String clientPackageName = application.getPackageName();

    ConnectionKey connectionKey = new ConnectionKey(9, clientPackageName);
    ActivityTracker activityTracker = ActivityTracker.getInstance(application);
    // Racing threads each build a candidate. Only one is published and the others are discarded,
    // so construction must not leave lasting side effects.
    apiManager = new ApiManagerImpl(
            application,
            activityTracker,
            new PolyHolder(
                    application,
                    activityTracker,
                    new l3_2(application, connectionKey, 8),
                    12));

    ApiManager lastInstance;
    // On the off chance this is called from two threads simultaneously on launch, ensure that we
    // only ever have a single instance.
    for (; ; ) {
      // If the CAS wins, our candidate is the instance. If it loses, another thread published
      // first and its instance is used. The loop only repeats if the reference reads null again.
      if (instanceRef.compareAndSet(null, apiManager)) {
        lastInstance = instanceRef.get();
        break;
      }

      lastInstance = instanceRef.get();
      if (lastInstance != null) {
        break;
      }
    }

    DbUtil.checkNotNull(lastInstance);
    return lastInstance;
  }
}
