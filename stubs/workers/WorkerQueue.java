// Stand-in for a worker queue object.
package workers;

public class WorkerQueue {}
