// Stand-in for the games library's api manager; compile-only, no service is reached.
package games.connect;

import android.app.Application;
import android.app.PendingIntent;

import java.util.concurrent.atomic.AtomicReference;

import app.games.ActivityTracker;
import app.util.tags.PolyHolder;
import tasks.PendingTask;
import tasks.TaskSource;

public final class ApiManagerImpl extends ApiConnectionManager implements ApiManager {
    public final PolyHolder client;
    public final AtomicReference completerRef = new AtomicReference();

    public ApiManagerImpl(Application application, ActivityTracker tracker, PolyHolder client) {
        super(application);
        this.client = client;
    }

    public static PendingTask startTask(PolyHolder client, TaskSource completer) {
        return null;
    }

    public void setState(int state) {}

    /** The same step as finishAuthentication, under the name the resolution path uses. */
    public void failResolution(TaskSource source, int signInType, PendingIntent resolution,
            boolean hasResolution, boolean wasPending) {
        finishAuthentication(source, signInType, resolution, hasResolution, wasPending);
    }

    public void completeWithResolution(TaskSource source, ResolutionState state) {}
}
