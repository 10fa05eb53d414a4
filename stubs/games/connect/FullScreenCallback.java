// Stand-in for the games library's deferred step.
package games.connect;

import tasks.PendingTask;

public interface FullScreenCallback {
    PendingTask execute();
}
