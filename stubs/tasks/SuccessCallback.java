// Stand-in for the task library's listener entry: runs one listener on its executor once the task completes.
package tasks;

import java.util.concurrent.Executor;

public class SuccessCallback {
    final Executor executor;
    final Object listener;
    final int kind; // 0 success, 1 failure, 2 CompleteListener, 3 CompletionListener

    public SuccessCallback(Executor executor, SuccessListener listener) {
        this(executor, listener, 0);
    }

    SuccessCallback(Executor executor, Object listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
    }

    void fire(DeferredImpl task) {
        executor.execute(() -> {
            switch (kind) {
                case 0:
                    if (task.isSuccessful()) ((SuccessListener) listener).onSuccess(task.getResult());
                    break;
                case 1:
                    if (!task.isSuccessful()) ((FailureListener) listener).onFailure(task.getException());
                    break;
                case 2:
                    ((CompleteListener) listener).restoreBackup(task);
                    break;
                default:
                    ((CompletionListener) listener).onComplete(task);
            }
        });
    }
}
