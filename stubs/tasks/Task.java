// Stand-in for the task library's read side of a task.
package tasks;

public interface Task {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
