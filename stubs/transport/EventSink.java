// Stand-in for the transport's event sink.
package transport;

public interface EventSink {}
