// Stand-in for the task library's completion side, as handed to a remote call.
package async;

public interface ResultSource extends tasks.TaskSource {}
