/*
 * Keeps one broadcast receiver registered on the application context while it is needed, that is
 * while active is set or the receivers set has entries. updateRegistration registers a
 * ReceiverProxy for the filter when none exists, and unregisters and drops it when neither
 * condition holds, so repeated calls never register twice. Subclasses handle broadcasts in
 * onReceive.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;

import broadcast.ReceiverProxy;
import callback.ReceiverCallback;

public abstract class ContextReceiver {
    public final HashSet receivers = new HashSet();
    public final IntentFilter filter;
    public final ReceiverCallback listener;
    public final Context appContext;

    public ContextReceiver(ReceiverCallback receiver, IntentFilter intentFilter, Context context) {
        listener = receiver;
        filter = intentFilter;
        android.content.Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        appContext = (applicationContext != null) ? applicationContext : context;
    }

    public final void updateRegistration() {
        if (active || !receivers.isEmpty()) {
            if (receiver == null) {
                receiver = new ReceiverProxy(6, this, 0);
                appContext.registerReceiver(receiver, filter);
            }
        }
        if (!active && receivers.isEmpty() && receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public volatile boolean active = false;
    public ReceiverProxy receiver = null;

    public abstract void onReceive(Intent param1);

    public final synchronized void setActive(boolean active) {
        this.active = active;
        updateRegistration();
    }
}
