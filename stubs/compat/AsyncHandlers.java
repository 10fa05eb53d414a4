// Stand-in for the handler compat helper: an async handler on the looper.
package compat;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    /**
     * Needs API 28 here; the compat helper also serves older releases.
     */
    public static Handler create(Looper looper) { return Handler.createAsync(looper); }
}
