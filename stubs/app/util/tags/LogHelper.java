// Stand-in for the games library's log settings: the Android log decides, messages go out as given.
package app.util.tags;

import android.util.Log;

public class LogHelper {
    public boolean isLoggable(int level) {
        return Log.isLoggable("Games", level);
    }

    public String formatMessage(String message) {
        return message;
    }
}
