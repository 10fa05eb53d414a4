// Stand-in for the games library's reply callback bound to a client; compile-only.
package client;

import tasks.TaskSource;

public final class ClientResultCallback extends ResultCallback {
    public ClientResultCallback(GamesClient client, TaskSource source) {
        super(0, source);
    }
}
