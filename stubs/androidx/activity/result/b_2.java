// Stand-in for an activity result: data and code.
package androidx.activity.result;

import android.content.Intent;

public class b_2 {
    public b_2(Intent data, int resultCode) {}
}
