package app.games;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.m7;
import com.google.android.gms.internal.measurement.y0_2;

import java.lang.ref.Reference;

import t2.a3_2;
import t2.l2_2;
import t2.o3_2;
import t2.r3_2;
import t2.s_2;
import t2.u2_2;
import t2.v0_2;
import t2.w0_2;
import t2.x1_2;
import t2.y1_2;
import t2.y2_2;
import t2.z2_2;

/**
 * The kind value picks the target type. 0 means an ActivityTracker, 1 means an e1_2 that receives
 * each event as a task, and any other value means a u2_2.
 */
public final class LifecycleCallbackAdapter implements Application.ActivityLifecycleCallbacks {
  public final int kind;
  public final Object target;

  public LifecycleCallbackAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Forgets the activity only if it is still the tracked one, so a later activity is never
   * cleared. Its map entry is dropped only when w.s() holds.
   */
  private final void clearActivity(Activity activity) {
    a3_2 screenTracker = ((y1_2) ((u2_2) target).q).E;
    y1_2.g(screenTracker);
    synchronized (screenTracker.B) {
      if (activity == screenTracker.w) {
        screenTracker.w = null;
      }
    }

    if (((y1_2) screenTracker.q).w.s()) {
      screenTracker.v.remove(activity);
    }
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 1:
        ((e1_2) target).b(new y0_2(this, bundle, activity));
        return;
      case 0:
        return; // no-op
      default:
        // The finally block always gives the screen tracker the create event, even after the early
        // return below or a caught exception.
        try {
          try {
            t2.e1_2 logger = ((y1_2) ((u2_2) target).q).y;
            y1_2.h(logger);
            logger.D.a("onActivityCreated");
            Intent intent = activity.getIntent();
            if (intent != null) {
              ((m7) l7.r.q.zza()).getClass();
              t2.e_2 config = ((y1_2) ((u2_2) target).q).w;
              v0_2 flag = w0_2.y0;
              Uri data;
              // With the flag off, the intent data is used as given. The hierarchical check below
              // still filters it.
              if (!config.r(null, flag)) {
                data = intent.getData();
              } else {
                Uri data2 = intent.getData();
                if (data2 != null && data2.isHierarchical()) {
                  data = data2;
                } else {
                  // Fall back to the Play Store referral URL
                  data = null;
                  Bundle extras = intent.getExtras();
                  if (extras != null) {
                    String string = extras.getString("com.android.vending.referral_url");
                    if (!TextUtils.isEmpty(string)) {
                      data = Uri.parse(string);
                    }
                  }
                }
              }
              if (data != null && data.isHierarchical()) {
                y1_2.f(((y1_2) ((u2_2) target).q).B);
                String stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
                // Any of the three listed referrer names gives "gs". Null or any other value gives
                // "auto".
                String str =
                    "android-app://com.google.android.googlequicksearchbox/https/www.google.com"
                                .equals(stringExtra)
                            || "https://www.google.com".equals(stringExtra)
                            || "android-app://com.google.appcrawler".equals(stringExtra)
                        ? "gs"
                        : "auto";
                String queryParameter = data.getQueryParameter("referrer");
                // True on a first creation and false when the activity is recreated from saved
                // state.
                boolean noSavedState = bundle == null;
                x1_2 scheduler = ((y1_2) ((u2_2) target).q).z;
                y1_2.h(scheduler);
                scheduler.q(
                    new androidx.fragment.app.d_2(
                        this, noSavedState, data, str, queryParameter));
                return;
              }
            }
          } catch (RuntimeException e) {
            t2.e1_2 errorLogger = ((y1_2) ((u2_2) target).q).y;
            y1_2.h(errorLogger);
            errorLogger.v.b("Throwable caught in onActivityCreated", e);
          }
        } finally {
          a3_2 screenTracker = ((y1_2) ((u2_2) target).q).E;
          y1_2.g(screenTracker);
          screenTracker.q(activity, bundle);
        }
        return;
    }
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        // Clears the reference only if it still points at this activity, so a newer current
        // activity survives.
        ActivityTracker activityTracker = (ActivityTracker) target;
        synchronized (activityTracker.lock) {
          Reference reference = activityTracker.currentActivityRef;
          if (reference != null && reference.get() == activity) {
            activityTracker.currentActivityRef = null;
          }
        }
        return;
      case 1:
        ((e1_2) target).b(new c1_2(this, activity, 4));
        return;
      default:
        clearActivity(activity);
        return;
    }
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 1:
        ((e1_2) target).b(new c1_2(this, activity, 2));
        return;
      case 0:
        return; // no-op
      default:
        a3_2 screenTracker = ((y1_2) ((u2_2) target).q).E;
        y1_2.g(screenTracker);
        // Marks the screen as paused under the same lock the resume path uses.
        synchronized (screenTracker.B) {
          screenTracker.A = false;
          screenTracker.x = true;
        }

        ((y1_2) screenTracker.q).D.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (((y1_2) screenTracker.q).w.s()) {
          // The current screen becomes the previous one (t) before s is cleared. Both branches
          // leave s null.
          y2_2 screenInfo = screenTracker.r(activity);
          screenTracker.t = screenTracker.s;
          screenTracker.s = null;
          x1_2 scheduler = ((y1_2) screenTracker.q).z;
          y1_2.h(scheduler);
          scheduler.q(new l2_2(screenTracker, screenInfo, elapsedRealtime));
        } else {
          screenTracker.s = null;
          x1_2 scheduler2 = ((y1_2) screenTracker.q).z;
          y1_2.h(scheduler2);
          scheduler2.q(new t2.p_2(screenTracker, elapsedRealtime, 1));
        }

        // Session timing is scheduled on every pause, whatever w.s() returns.
        r3_2 sessionTracker = ((y1_2) ((u2_2) target).q).A;
        y1_2.g(sessionTracker);
        ((y1_2) sessionTracker.q).D.getClass();
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        x1_2 scheduler3 = ((y1_2) sessionTracker.q).z;
        y1_2.h(scheduler3);
        scheduler3.q(new o3_2(sessionTracker, elapsedRealtime2, 1));
        return;
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 1:
        ((e1_2) target).b(new c1_2(this, activity, 1));
        return;
      case 0:
        ActivityTracker.setCurrentActivity((ActivityTracker) target, activity);
        return;
      default:
        r3_2 sessionTracker = ((y1_2) ((u2_2) target).q).A;
        y1_2.g(sessionTracker);
        ((y1_2) sessionTracker.q).D.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        x1_2 scheduler = ((y1_2) sessionTracker.q).z;
        y1_2.h(scheduler);
        scheduler.q(new o3_2(sessionTracker, elapsedRealtime, 0));
        a3_2 screenTracker = ((y1_2) ((u2_2) target).q).E;
        y1_2.g(screenTracker);
        // The nested synchronized on the same lock is reentrant. The inner block only narrows
        // which fields change together.
        synchronized (screenTracker.B) {
          screenTracker.A = true;
          // Resuming the same activity again keeps w and x and skips the z2_2 task.
          if (activity != screenTracker.w) {
            synchronized (screenTracker.B) {
              screenTracker.w = activity;
              screenTracker.x = false;
            }

            if (((y1_2) screenTracker.q).w.s()) {
              screenTracker.y = null;
              x1_2 scheduler2 = ((y1_2) screenTracker.q).z;
              y1_2.h(scheduler2);
              scheduler2.q(new z2_2(screenTracker, 1));
            }
          }
        }
        if (((y1_2) screenTracker.q).w.s()) {
          screenTracker.s(activity, screenTracker.r(activity), false);
          s_2 usageTracker = ((y1_2) screenTracker.q).k();
          ((y1_2) usageTracker.q).D.getClass();
          long elapsedRealtime2 = SystemClock.elapsedRealtime();
          x1_2 scheduler3 = ((y1_2) usageTracker.q).z;
          y1_2.h(scheduler3);
          scheduler3.q(new t2.p_2(usageTracker, elapsedRealtime2, 0));
        } else {
          // With w.s() false, the screen saved in y is restored as current.
          screenTracker.s = screenTracker.y;
          x1_2 scheduler4 = ((y1_2) screenTracker.q).z;
          y1_2.h(scheduler4);
          scheduler4.q(new z2_2(screenTracker, 0));
        }
        return;
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 1:
        // The target fills resultReceiver. A null result from p(50L) leaves the outgoing bundle
        // unchanged.
        e0_2 resultReceiver = new e0_2();
        ((e1_2) target).b(new y0_2(this, activity, resultReceiver));
        Bundle savedState = resultReceiver.p(50L);
        if (savedState != null) {
          bundle.putAll(savedState);
        }
        return;
      case 0:
        return; // no-op
      default:
        a3_2 screenTracker = ((y1_2) ((u2_2) target).q).E;
        y1_2.g(screenTracker);
        // Screen info is written only when w.s() holds, a bundle was given and this activity has a
        // tracked screen.
        if (((y1_2) screenTracker.q).w.s() && bundle != null) {
          y2_2 screenInfo = (y2_2) screenTracker.v.get(activity);
          if (screenInfo != null) {
            Bundle bundle2 = new Bundle();
            bundle2.putLong("id", screenInfo.c);
            bundle2.putString("name", screenInfo.a);
            bundle2.putString("referrer_name", screenInfo.b);
            bundle.putBundle("com.google.app_measurement.screen_service", bundle2);
          }
        }
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 1:
        ((e1_2) target).b(new c1_2(this, activity, 0));
        return;
      case 0:
        ActivityTracker.setCurrentActivity((ActivityTracker) target, activity);
        return;
      default:
        return; // no-op
    }
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    int kind = this.kind;
    Object target = this.target;
    // Only kind 1 forwards the stop event. The other kinds ignore it.
    switch (kind) {
      case 1:
        ((e1_2) target).b(new c1_2(this, activity, 3));
        return;
      default:
        return;
    }
  }

  /**
   * Registers this adapter as kind 0, so its events update that tracker's current activity.
   */
  public LifecycleCallbackAdapter(ActivityTracker activityTracker) {
    this.kind = 0;
    this.target = activityTracker;
  }
}
