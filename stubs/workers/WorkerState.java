// Stand-in for a worker state object.
package workers;

public class WorkerState {}
