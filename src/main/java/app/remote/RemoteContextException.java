/*
 * Checked exception for failing to get a remote context, with a fixed default message or a
 * caller's message and cause.
 */
package app.remote;

public final class RemoteContextException extends Exception {
    public RemoteContextException() {
        super("Could not get remote context.");
    }

    public RemoteContextException(String message, Exception cause) {
        super(message, cause);
    }
}
