// Stand-in for a transport backend spec: backend name, extras, priority.
package transport;

import events.EventPriority;

public class EncodedEvent {
    public EncodedEvent(String backendName, byte[] extras, EventPriority priority) {}
}
