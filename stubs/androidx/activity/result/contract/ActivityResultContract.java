// Stand-in for an activity result contract.
package androidx.activity.result.contract;

import android.content.Intent;
import androidx.activity.ComponentActivity;
import androidx.activity.result.IntentSenderRequest;

public abstract class ActivityResultContract {
    public abstract Intent toIntent(ComponentActivity activity, IntentSenderRequest request);

    public abstract Object synchronousResult(ComponentActivity activity, IntentSenderRequest request);

    /**
     * Takes the intent before the result code, the reverse of the library's parseResult(int,
     * Intent).
     */
    public abstract Object parseResult(Intent intent, int resultCode);
}
