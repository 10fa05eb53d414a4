// Stand-in for the task library's completion side of a task.
package tasks;

public interface TaskSource {
    void setResult(Object result);

    void setException(Exception error);

    boolean trySetResult(Object result);

    boolean trySetException(Exception error);
}
