// Stand-in for an activity result contract.
package contract;

import android.content.Intent;
import androidx.activity.g_2;
import androidx.activity.result.j_2;

public abstract class ResultContract {
    public abstract Intent toIntent(g_2 activity, j_2 request);

    public abstract Object synchronousResult(g_2 activity, j_2 request);

    public abstract Object parseResult(Intent intent, int resultCode);
}
