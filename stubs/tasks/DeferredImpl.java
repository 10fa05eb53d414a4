// Stand-in for the task library's task: completes once with a result or an exception, then runs its listener entries.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DeferredImpl implements Deferred, PendingTask, TaskSource {
    public final List<SuccessCallback> listeners = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    public boolean trySetResult(Object result) {
        return complete(result, null);
    }

    public boolean trySetException(Exception error) {
        return complete(null, error);
    }

    public void setResult(Object result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception error) {
        if (!trySetException(error)) throw new IllegalStateException("Task is already complete");
    }

    private boolean complete(Object result, Exception error) {
        synchronized (this) {
            if (done) return false;
            done = true;
            this.result = result;
            this.error = error;
        }
        flush();
        return true;
    }

    /** Fires and drops every entry in listeners if the task is complete. */
    public void flush() {
        List<SuccessCallback> ready;
        synchronized (this) {
            if (!done) return;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (SuccessCallback entry : ready) entry.fire(this);
    }

    private Deferred add(SuccessCallback entry) {
        synchronized (this) {
            listeners.add(entry);
        }
        flush();
        return this;
    }

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized Exception getException() {
        return error;
    }

    public synchronized Object getResult() {
        if (!done) throw new IllegalStateException("Task is not yet complete");
        // Wraps the error in a plain RuntimeException, where the task library throws
        // RuntimeExecutionException.
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    public Object result() {
        return getResult();
    }

    public void addListener(Executor executor, CompletionListener listener) {
        add(new SuccessCallback(executor, listener, 3));
    }

    public Deferred addOnSuccessListener(SuccessListener listener) {
        return add(new SuccessCallback(MainExecutors.main, listener));
    }

    public Deferred addOnFailureListener(FailureListener listener) {
        return add(new SuccessCallback(MainExecutors.main, listener, 1));
    }

    public Deferred addOnCompleteListener(CompleteListener listener) {
        return add(new SuccessCallback(MainExecutors.main, listener, 2));
    }

    public Deferred continueWith(Mapper mapper) {
        DeferredImpl next = new DeferredImpl();
        addListener(MainExecutors.main, task -> {
            try {
                next.setResult(mapper.map(this));
            } catch (Exception e) {
                // A mapper that calls getResult on a failed task fails next with the wrapping
                // RuntimeException; the task library unwraps RuntimeExecutionException here and
                // fails next with the original error.
                next.setException(e);
            }
        });
        return next;
    }
}
