// Stand-in for the games library's reply callback bound to a client; compile-only.
package client;

import async.ResultSource;

public final class ClientResultCallback extends ResultCallback {
    public ClientResultCallback(GamesClient client, ResultSource source) {
        super(0, source);
    }
}
