// Stand-in for the architecture library's task-executor base class.
package app.executor;

public abstract class ExecutorBase {
}
