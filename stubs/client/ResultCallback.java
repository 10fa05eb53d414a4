// Stand-in for the games library's reply callback; compile-only.
package client;

import async.ResultSource;

public class ResultCallback {
    public ResultCallback(int kind, ResultSource source) {}
}
