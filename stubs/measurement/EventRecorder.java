// Stand-in for the analytics event recorder: records nothing.
package measurement;

import android.os.Bundle;

public class EventRecorder extends RuntimeComponent {
    public void logEvent(String origin, String name, Bundle params, boolean a, boolean b, long time) {}
}
