/*
 * Keeps the process-wide SDK state (application, API manager holder and activity tracker) in a
 * single atomic slot. initialize must run first; getApplication fails through checkInitialized
 * until then. initialize reuses or creates the shared holder, publishes one SdkState by
 * compare-and-set, and only the thread that publishes registers lifecycle callbacks.
 */
package games.connect;

import android.app.Application;
import android.content.Context;

import util.DbUtil;
import app.games.ActivityTracker;
import logging.GamesLog;

import java.util.concurrent.atomic.AtomicReference;

public final class SdkState
{

    /**
     * Stays null until initialize publishes an SdkState; nothing shown here clears or replaces it
     * afterward.
     */
    public static final AtomicReference instance = new AtomicReference();
    public final Application application;
    public final ApiManagerHolder holder;
    public final ActivityTracker tracker;

    public SdkState(Application application1, ApiManagerHolder apimanagerholder, ActivityTracker activitytracker)
    {
        application = application1;
        holder = apimanagerholder;
        tracker = activitytracker;
    }

    public static Application getApplication()
    {
        checkInitialized();
        return ((SdkState)instance.get()).application;
    }

    public static void checkInitialized()
    {
        DbUtil.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", instance.get() != null);
    }

    public static void initialize(Context context)
    {
        DbUtil.checkArgument(context != null);
        // This quick exit only covers the common case. Two threads can both pass it, and the
        // compare-and-set below settles which one wins.
        if (instance.get() != null)
        {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Application application1;
        // Falls back to the context itself when there is no application context; that context must
        // then be an Application, or the cast throws.
        if (applicationContext != null)
        {
            application1 = (Application)applicationContext;
        } else
        {
            application1 = (Application)context;
        }
        ApiManagerHolder apimanagerholder = (ApiManagerHolder)ApiManagerHolder.instanceRef.get();
        ApiManagerHolder apimanagerholder1;
        boolean flag;
        ActivityTracker activitytracker;
        SdkState sdkstate;
        boolean flag2;
        if (apimanagerholder == null)
        {
            // This holder may be thrown away if another thread stores its own first.
            apimanagerholder1 = new ApiManagerHolder(application1, ApiManagerFactory.getInstance(application1));
            // Only one holder is ever stored; a holder set by another thread is reused.
            do
            {
                flag = ApiManagerHolder.instanceRef.compareAndSet(null, apimanagerholder1);
                if (!flag && ApiManagerHolder.instanceRef.get() == null)
                {
                    continue;
                }
                if (flag || ApiManagerHolder.instanceRef.get() != null)
                {
                    break;
                }
            } while (true);
            // Reads the slot again, so the holder used is whichever one was stored, this thread's
            // or another thread's.
            apimanagerholder = (ApiManagerHolder)ApiManagerHolder.instanceRef.get();
            DbUtil.checkNotNull(apimanagerholder);
        }
        activitytracker = ActivityTracker.getInstance(application1);
        sdkstate = new SdkState(application1, apimanagerholder, activitytracker);
        do
        {
            // Retries only when the set failed yet the slot still reads null; otherwise this
            // thread either won or returns.
            flag2 = instance.compareAndSet(null, sdkstate);
            if (!flag2 && instance.get() == null)
            {
                continue;
            }
            if (flag2)
            {
                break;
            }
            // Another thread has already completed initialization.
            if (instance.get() != null)
            {
                return;
            }
        } while (true);
        // Only the thread that stored sdkstate gets here. The authenticator's registered flag is
        // read and set without a lock.
        GamesLog.debug("AutomaticGamesAuthenticator", "startWatching()");
        AutomaticGamesAuthenticator authenticator = sdkstate.holder.authenticator;
        if (!authenticator.registered)
        {
            authenticator.application.registerActivityLifecycleCallbacks(authenticator);
            authenticator.registered = true;
        }
        activitytracker = sdkstate.tracker;
        // Checking and setting the flag under the tracker's lock stops concurrent callers from
        // registering its callbacks twice.
        synchronized (activitytracker.lock)
        {
            if (!activitytracker.registered)
            {
                activitytracker.application.registerActivityLifecycleCallbacks(activitytracker.lifecycleCallbacks);
                activitytracker.registered = true;
            }
        }
    }

}
