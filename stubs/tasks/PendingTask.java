// Stand-in for the task library's task returned by a submitted call.
package tasks;

public interface PendingTask extends TaskHandle {}
