// Stand-in for an ads SDK support task that holds a context (compile-only).
package support;

import android.content.Context;

public class SupportTask implements Runnable {
    public final Context context;

    public SupportTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
