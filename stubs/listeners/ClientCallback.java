// Stand-in for the services library's relay: passes a finished task's outcome to the waiting completer.
package listeners;

import games.connect.ClientCompleter;
import tasks.CompletionListener;
import tasks.TaskHandle;

public final class ClientCallback implements CompletionListener {
    private final ClientCompleter completer;

    public ClientCallback(int kind, ClientCompleter completer) {
        this.completer = completer;
    }

    @Override
    public void onComplete(TaskHandle task) {
        if (task.isSuccessful()) completer.completer.trySetResult(task.getResult());
        else completer.completer.trySetException(task.getException());
    }
}
