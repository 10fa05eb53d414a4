// Stand-in for the task library's failure listener, under its second name.
package task;

public interface FailureListener extends tasks.FailureListener {}
