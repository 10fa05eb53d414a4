// Stand-in for a broadcast receiver forwarding to its owner: ignores broadcasts.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverProxy extends BroadcastReceiver {
    public ReceiverProxy(int kind, Object owner, int flags) {}

    @Override
    public void onReceive(Context context, Intent intent) {}
}
