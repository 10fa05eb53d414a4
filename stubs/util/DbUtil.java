// Stand-in for the services library's checks and parcel-writing helpers.
package util;

import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import tasks.TaskSource;

public class DbUtil {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    public static void checkMainThread(String message) {
        checkState(message, Looper.myLooper() == Looper.getMainLooper());
    }

    public static void failWithSecurityException(TaskSource source) {
        source.trySetException(new SecurityException("games service refused the call"));
    }

    public static void logError(Exception error) {}

    /** Compile-only: no database is reached. */
    public static Cursor query(Object database, Object statement) {
        return null;
    }

    // Parcel writers, compile-only: the values are written without field headers.
    public static int beginHeader(Parcel parcel, int id) {
        return parcel.dataPosition();
    }

    /**
     * Writes no length, unlike the library's parcel writer, which fills in the size of the field
     * begun by beginHeader here.
     */
    public static void finishHeader(Parcel parcel, int start) {}

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        parcel.writeString(value);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        parcel.writeBundle(value);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        parcel.writeStrongBinder(value);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        parcel.writeParcelable(value, flags);
    }
}
