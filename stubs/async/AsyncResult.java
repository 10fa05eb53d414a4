// Stand-in for the task library's task, as returned by an api client's submit.
package async;

public interface AsyncResult extends tasks.PendingTask {}
