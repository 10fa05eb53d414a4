// Stand-in for the task library's completion listener (executor form).
package tasks;

public interface CompletionListener {
    void onComplete(TaskHandle task);
}
