// Stand-in for the task library's continuation: maps a finished task to the next task's result.
package tasks;

public interface Mapper {
    Object map(Deferred task) throws Exception;
}
