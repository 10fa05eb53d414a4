// Stand-in for the games library's reply callback; compile-only.
package client;

import tasks.TaskSource;

public class ResultCallback {
    public ResultCallback(int kind, TaskSource source) {}
}
