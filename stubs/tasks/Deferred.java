// Stand-in for the task library's task with main-thread listeners.
package tasks;

public interface Deferred extends TaskHandle {
    Deferred addOnSuccessListener(SuccessListener listener);

    Deferred addOnFailureListener(FailureListener listener);

    Deferred addOnCompleteListener(CompleteListener listener);

    Deferred continueWith(Mapper mapper);

    Object result();
}
