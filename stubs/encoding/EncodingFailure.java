// Stand-in for the encoder failure.
package encoding;

public class EncodingFailure extends RuntimeException {
    public EncodingFailure(String message) { super(message); }
}
