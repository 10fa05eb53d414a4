// Stand-in for the games library's logger: writes to the Android log.
package logging;

import android.util.Log;

import app.util.tags.LogHelper;

public class GamesLog {
    public static final LogHelper helper = new LogHelper();

    public static String buildTag(String tag) {
        return tag;
    }

    public static void checkNotNull(String name, Object value) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
