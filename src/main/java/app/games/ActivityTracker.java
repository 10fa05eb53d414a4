/*
 * Keeps one process-wide tracker of the foreground activity, built lazily by getInstance and held
 * in a static AtomicReference. Its kind-0 LifecycleCallbackAdapter calls setCurrentActivity on
 * start and resume and clears the reference on destroy. Every read and write of currentActivityRef
 * goes through lock, and listeners in the weak-keyed set are told of each change while that lock
 * is held.
 */
package app.games;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import util.DbUtil;

public final class ActivityTracker {
  public static final AtomicReference instance = new AtomicReference();
  public final Application application;
  public WeakReference currentActivityRef;
  public final LifecycleCallbackAdapter lifecycleCallbacks = new LifecycleCallbackAdapter(this);
  public final Object lock = new Object();

  public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

  public boolean registered = false;

  public ActivityTracker(Application application) {
    this.application = application;
  }

  public static ActivityTracker getInstance(Application application) {
    DbUtil.checkNotNull(application);
    AtomicReference atomicReference = instance;
    ActivityTracker activityTracker = (ActivityTracker) atomicReference.get();
    if (activityTracker != null) {
      return activityTracker;
    }
    ActivityTracker activityTracker2 = new ActivityTracker(application);
    while (true) {
      boolean stored;
      // When two threads race, only one compareAndSet wins. The loser drops its own tracker and
      // returns the winner's, so the application passed to any later call is ignored.
      if (atomicReference.compareAndSet(null, activityTracker2)) {
        stored = true;
      } else {
        if (atomicReference.get() == null) {
          continue;
        }
        stored = false;
      }
      if (stored || atomicReference.get() != null) {
        return (ActivityTracker) atomicReference.get();
      }
    }
  }

  public static void setCurrentActivity(ActivityTracker activityTracker, Activity activity) {
    DbUtil.checkNotNull(activity);
    synchronized (activityTracker.lock) {
      // Reentering lock through getCurrentActivity is allowed, and an unchanged activity returns
      // early so listeners hear only real changes.
      if (activityTracker.getCurrentActivity() == activity) {
        return;
      }
      activityTracker.currentActivityRef = new WeakReference(activity);
      Iterator it = activityTracker.listeners.iterator();
      while (it.hasNext()) {
        ((CurrentActivityListener) it.next()).onCurrentActivity(activity);
      }
    }
  }

  public final Activity getCurrentActivity() {
    synchronized (this.lock) {
      Reference weakReference = this.currentActivityRef;
      if (weakReference == null) {
        return null;
      }
      return (Activity) weakReference.get();
    }
  }
}
