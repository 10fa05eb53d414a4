// Stand-in for a message dispatcher.
package runtime;

public interface Dispatcher {
    void dispatch(Object message);
}
