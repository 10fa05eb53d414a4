// Stand-in for the task library's cancel listener.
package task;

public interface CancelListener {
    void onCanceled();
}
