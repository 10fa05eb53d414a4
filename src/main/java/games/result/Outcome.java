package games.result;

/** Outcome of an operation, with an optional message and error. */
public class Outcome {

    /**
     * Shared success instance with no message and no error.
     */
    public static final Outcome SUCCESS = new Outcome(true, null, null);

    public final boolean success;
    public final String message;

    /**
     * The only constructor takes an Exception, so this is always an Exception or null.
     */
    public final Throwable error;

    public Outcome(boolean success, final String message, final Exception error) {
        this.success = success;
        this.message = message;
        this.error = error;
    }

    /**
     * A failure that carries a message but no error.
     */
    public static Outcome failure(final String message) {
        return new Outcome(false, message, null);
    }

    public static Outcome failureWithError(
        final String message, final Exception error) {
        return new Outcome(false, message, error);
    }

    /**
     * Returns the message of this outcome.
     *
     * @return A message explaining the outcome, or null if none is available.
     */
    public String getMessage() {
        return message;
    }

}
