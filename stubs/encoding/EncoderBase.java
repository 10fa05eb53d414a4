// Stand-in for an object encoder.
package encoding;

import java.io.IOException;

public interface EncoderBase {
    void encode(Object value, Object context) throws IOException;
}
