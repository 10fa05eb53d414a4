// Stand-in for the services library's queued call: holds the factory that makes its task; compile-only.
package callbacks;

public final class IndexedCall {
    public final Object taskFactory;

    public IndexedCall(int kind, Object taskFactory) {
        this.taskFactory = taskFactory;
    }
}
