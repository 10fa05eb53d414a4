// Stand-in for an activity result: data and code.
package androidx.activity.result;

import android.content.Intent;

public class ActivityResult {
    /**
     * Both arguments are dropped here, unlike the library's ActivityResult, which keeps the result
     * code and data for its getters.
     */
    public ActivityResult(Intent data, int resultCode) {}
}
