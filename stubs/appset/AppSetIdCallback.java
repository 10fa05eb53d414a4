// Stand-in for the app-set id reply binder: ignores replies.
package appset;

import android.os.Binder;
import tasks.TaskSource;

public class AppSetIdCallback extends Binder {
    public AppSetIdCallback(TaskSource completion) {}
}
