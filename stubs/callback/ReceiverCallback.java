// Stand-in for a broadcast receiver callback.
package callback;

public interface ReceiverCallback {}
