// Stand-in for the task library's completion side, under its second name.
package task;

public interface CompletionSource extends tasks.TaskSource {}
