// Stand-in for a transport channel: sends nothing.
package sending;

import events.EncodingFormat;
import transport.EncodedEvent;
import transport.EventSink;

public class EventChannel {
    public EventChannel(EncodedEvent spec, EncodingFormat encoding, EventSink sink) {}
}
