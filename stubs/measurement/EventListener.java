// Stand-in for the analytics event listener.
package measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String origin, Bundle params);
}
