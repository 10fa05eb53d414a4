// Stand-in for the task library's completion listener (main-thread form).
package tasks;

public interface CompleteListener {
    void restoreBackup(Task task);
}
