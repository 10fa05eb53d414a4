// Stand-in for the services library's connection failure listener.
package apiclient;

import games.result.ConnectionOutcome;

public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionOutcome outcome);
}
