// Stand-in for the task library's success listener, under its second name.
package task;

public interface SuccessListener extends tasks.SuccessListener {}
