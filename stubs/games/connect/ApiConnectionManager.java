// Stand-in for the games library's api manager state; compile-only, no service is reached.
package games.connect;

import android.app.Application;
import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import tasks.TaskSource;

public abstract class ApiConnectionManager {
    public final Application context;
    public final AtomicReference clientRef = new AtomicReference();
    public final AtomicReference stateRef = new AtomicReference(AuthState.UNINITIALIZED);
    public final List pendingCompleters = new ArrayList();

    public ApiConnectionManager(Application context) {
        this.context = context;
    }

    public void finishAuthentication(TaskSource source, int signInType, PendingIntent resolution,
            boolean hasResolution, boolean wasPending) {}
}
