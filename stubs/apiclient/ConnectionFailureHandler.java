// Stand-in for the services library's connection failure handler.
package apiclient;

import games.result.ConnectionOutcome;

public interface ConnectionFailureHandler {
    void handleConnectionFailure(ConnectionOutcome outcome);
}
