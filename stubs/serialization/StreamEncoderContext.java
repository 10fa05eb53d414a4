// Stand-in for a stream encoding context: writes nothing.
package serialization;

import encoding.EntityEncoder;
import java.io.OutputStream;
import java.util.Map;

public class StreamEncoderContext {
    public StreamEncoderContext(OutputStream out, Map encoders, Map valueEncoders, EntityEncoder fallback) {}
}
