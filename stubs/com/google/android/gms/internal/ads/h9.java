// Stand-in for an ads SDK internal activity lifecycle watcher: it watches nothing.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import games.connect.ApiManagerHolder;

public class h9 implements Application.ActivityLifecycleCallbacks {
    public final Application r;
    public boolean t;

    public h9(ApiManagerHolder holder, Application application) {
        this.r = application;
    }

    public void onActivityCreated(Activity a, Bundle b) {
    }

    public void onActivityStarted(Activity a) {
    }

    public void onActivityResumed(Activity a) {
    }

    public void onActivityPaused(Activity a) {
    }

    public void onActivityStopped(Activity a) {
    }

    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }

    public void onActivityDestroyed(Activity a) {
    }
}
