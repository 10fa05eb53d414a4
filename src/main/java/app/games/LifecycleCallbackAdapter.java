/*
 * Turns each Activity lifecycle callback into work on one of three targets, chosen by kind. For
 * kind 0 it keeps the ActivityTracker's current activity, setting it on start and resume and
 * clearing it on destroy when it still matches. For kind 1 each event becomes a c1_2 or y0_2
 * handed to e1_2.b, and the c1_2 code is 0 for start, 1 for resume, 2 for pause, 3 for stop and 4
 * for destroy. Other kinds feed the measurement runtime: deep links on create, screen and session
 * timing on pause and resume, and screen state on save and destroy.
 */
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

import measurement.AnalyticsConfig;
import measurement.ConfigFlag;
import measurement.ConfigFlags;
import measurement.DeepLinkTask;
import measurement.LifecycleHookOwner;
import measurement.Logger;
import measurement.ScreenInfo;
import measurement.ScreenPauseTask;
import measurement.ScreenResumeTask;
import measurement.ScreenTracker;
import measurement.ServiceRuntime;
import measurement.SessionTimingTask;
import measurement.SessionTracker;
import measurement.UsageTimingTask;
import measurement.UsageTracker;
import measurement.WorkerScheduler;

/**
 * The kind value picks the target type. 0 means an ActivityTracker, 1 means an e1_2 that receives
 * each event as a task, and any other value means a LifecycleHookOwner.
 */
public final class LifecycleCallbackAdapter implements Application.ActivityLifecycleCallbacks {
  /**
   * Fixed at construction and read at the top of every callback. The target must be of the type
   * that branch casts to, or the cast fails.
   */
  public final int kind;
  public final Object target;

  /**
   * Callers pick kind and target together, and nothing here checks that they match.
   */
  public LifecycleCallbackAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Forgets the activity only if it is still the tracked one, so a later activity is never
   * cleared. Its map entry is dropped only when screen tracking is enabled.
   */
  private final void clearActivity(Activity activity) {
    // Reaches the screen tracker through the owner's ServiceRuntime, the same path that every
    // branch for kinds other than 0 and 1 uses.
    ScreenTracker screenTracker = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).screenTracker;
    ServiceRuntime.ensureComponentInitialized(screenTracker);
    synchronized (screenTracker.lock) {
      if (activity == screenTracker.activity) {
        screenTracker.activity = null;
      }
    }

    if (((ServiceRuntime) screenTracker.runtime).config.screenTrackingEnabled()) {
      // Runs after the lock is released, so the activity field and the screens map are not updated
      // together atomically.
      screenTracker.screens.remove(activity);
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
        // The finally block is reached on every exit path, including the early return after a deep
        // link is scheduled and a caught exception, so screenTracker.onActivityCreated still gets
        // the activity and bundle.
        try {
          try {
            Logger logger = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).logger;
            ServiceRuntime.ensureInitialized(logger);
            logger.verbose.write("onActivityCreated");
            Intent intent = activity.getIntent();
            // An activity started without an intent skips link handling entirely.
            if (intent != null) {
              ((m7) l7.r.q.zza()).getClass();
              AnalyticsConfig config = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).config;
              ConfigFlag flag = ConfigFlags.REFERRAL_URL_FALLBACK;
              Uri data;
              // With the fallback flag off, the intent data is taken as is, hierarchical or not.
              // The check further down then discards opaque URIs.
              if (!config.isEnabled(null, flag)) {
                data = intent.getData();
              } else {
                Uri data2 = intent.getData();
                // With the flag on, an opaque or absent data URI is replaced by the referral_url
                // extra when that string is non-empty. For example, a mailto-style data URI plus a
                // non-empty referral_url yields the parsed extra.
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
              // Opaque results, including an opaque parsed referral_url, stop here without
              // scheduling a task.
              if (data != null && data.isHierarchical()) {
                ServiceRuntime.checkCreated(((ServiceRuntime) ((LifecycleHookOwner) target).runtime).B);
                String stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
                // Three exact REFERRER_NAME values map the source to "gs". Any other value,
                // including a missing extra, gives "auto".
                String str =
                    "android-app://com.google.android.googlequicksearchbox/https/www.google.com"
                                .equals(stringExtra)
                            || "https://www.google.com".equals(stringExtra)
                            || "android-app://com.google.appcrawler".equals(stringExtra)
                        ? "gs"
                        : "auto";
                // getQueryParameter returns null when the URI has no referrer parameter, and that
                // null is passed on to the task.
                String queryParameter = data.getQueryParameter("referrer");
                // Android passes a null bundle on a fresh creation and a non-null one when the
                // activity is recreated from saved state.
                boolean noSavedState = bundle == null;
                WorkerScheduler scheduler = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).scheduler;
                ServiceRuntime.ensureInitialized(scheduler);
                // The deep link work runs on the scheduler, not inside this callback.
                scheduler.schedule(
                    new DeepLinkTask(
                        this, noSavedState, data, str, queryParameter));
                return;
              }
            }
          } catch (RuntimeException e) {
            Logger errorLogger = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).logger;
            ServiceRuntime.ensureInitialized(errorLogger);
            errorLogger.localError.writeWithArg("Throwable caught in onActivityCreated", e);
          }
        } finally {
          ScreenTracker screenTracker = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).screenTracker;
          ServiceRuntime.ensureComponentInitialized(screenTracker);
          screenTracker.onActivityCreated(activity, bundle);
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
        // Clears only when the weak reference still points to this exact activity. If its referent
        // was already collected, the stale reference stays.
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
        ScreenTracker screenTracker = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).screenTracker;
        ServiceRuntime.ensureComponentInitialized(screenTracker);
        // Both flags change together under the tracker's lock.
        synchronized (screenTracker.lock) {
          screenTracker.resumed = false;
          screenTracker.paused = true;
        }

        ((ServiceRuntime) screenTracker.runtime).clock.getClass();
        // One elapsedRealtime reading, taken after the flags change, stamps the screen or usage
        // task. The session task below takes its own later reading.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (((ServiceRuntime) screenTracker.runtime).config.screenTrackingEnabled()) {
          // The current screen becomes the previous one before it is cleared. Both branches leave
          // currentScreen null.
          ScreenInfo screenInfo = screenTracker.screenInfo(activity);
          screenTracker.previousScreen = screenTracker.currentScreen;
          screenTracker.currentScreen = null;
          WorkerScheduler scheduler = ((ServiceRuntime) screenTracker.runtime).scheduler;
          ServiceRuntime.ensureInitialized(scheduler);
          scheduler.schedule(new ScreenPauseTask(screenTracker, screenInfo, elapsedRealtime));
        } else {
          screenTracker.currentScreen = null;
          WorkerScheduler scheduler2 = ((ServiceRuntime) screenTracker.runtime).scheduler;
          ServiceRuntime.ensureInitialized(scheduler2);
          // Without screen tracking, the pause is recorded as a UsageTimingTask with code 1 on the
          // screen tracker.
          scheduler2.schedule(new UsageTimingTask(screenTracker, elapsedRealtime, 1));
        }

        // Session timing is scheduled on every pause, whatever screenTrackingEnabled() returns.
        SessionTracker sessionTracker = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).sessionTracker;
        ServiceRuntime.ensureComponentInitialized(sessionTracker);
        ((ServiceRuntime) sessionTracker.runtime).clock.getClass();
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        WorkerScheduler scheduler3 = ((ServiceRuntime) sessionTracker.runtime).scheduler;
        ServiceRuntime.ensureInitialized(scheduler3);
        // Code 1 marks the pause, and onActivityResumed schedules the same task type with code 0.
        scheduler3.schedule(new SessionTimingTask(sessionTracker, elapsedRealtime2, 1));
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
        // Android runs start before resume, so this call normally returns early without notifying
        // listeners again.
        ActivityTracker.setCurrentActivity((ActivityTracker) target, activity);
        return;
      default:
        SessionTracker sessionTracker = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).sessionTracker;
        ServiceRuntime.ensureComponentInitialized(sessionTracker);
        ((ServiceRuntime) sessionTracker.runtime).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        WorkerScheduler scheduler = ((ServiceRuntime) sessionTracker.runtime).scheduler;
        ServiceRuntime.ensureInitialized(scheduler);
        // Session timing is scheduled before any screen state changes on resume. Pause does the
        // reverse and schedules it last.
        scheduler.schedule(new SessionTimingTask(sessionTracker, elapsedRealtime, 0));
        ScreenTracker screenTracker = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).screenTracker;
        ServiceRuntime.ensureComponentInitialized(screenTracker);
        synchronized (screenTracker.lock) {
          screenTracker.resumed = true;
          // Resuming the same activity again keeps activity and paused, with no ScreenResumeTask.
          if (activity != screenTracker.activity) {
            // This nested synchronized block takes the lock already held, which Java allows
            // because monitors are reentrant.
            synchronized (screenTracker.lock) {
              screenTracker.activity = activity;
              screenTracker.paused = false;
            }

            if (((ServiceRuntime) screenTracker.runtime).config.screenTrackingEnabled()) {
              // For a new activity with tracking on, savedScreen is discarded before
              // ScreenResumeTask code 1 is scheduled.
              screenTracker.savedScreen = null;
              WorkerScheduler scheduler2 = ((ServiceRuntime) screenTracker.runtime).scheduler;
              ServiceRuntime.ensureInitialized(scheduler2);
              scheduler2.schedule(new ScreenResumeTask(screenTracker, 1));
            }
          }
        }
        // This check runs on every resume, outside the lock, whether or not the activity changed.
        if (((ServiceRuntime) screenTracker.runtime).config.screenTrackingEnabled()) {
          // The screen for this activity becomes current. Then a UsageTimingTask with code 0 is
          // scheduled on the usage tracker with a fresh timestamp.
          screenTracker.setCurrentScreen(activity, screenTracker.screenInfo(activity), false);
          UsageTracker usageTracker = ((ServiceRuntime) screenTracker.runtime).usageTracker();
          ((ServiceRuntime) usageTracker.runtime).clock.getClass();
          long elapsedRealtime2 = SystemClock.elapsedRealtime();
          WorkerScheduler scheduler3 = ((ServiceRuntime) usageTracker.runtime).scheduler;
          ServiceRuntime.ensureInitialized(scheduler3);
          scheduler3.schedule(new UsageTimingTask(usageTracker, elapsedRealtime2, 0));
        } else {
          // With screen tracking off, savedScreen is restored as current.
          screenTracker.currentScreen = screenTracker.savedScreen;
          WorkerScheduler scheduler4 = ((ServiceRuntime) screenTracker.runtime).scheduler;
          ServiceRuntime.ensureInitialized(scheduler4);
          // Code 0 here contrasts with code 1, which is scheduled above for a newly resumed
          // activity when tracking is on.
          scheduler4.schedule(new ScreenResumeTask(screenTracker, 0));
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
        // A fresh e0_2 goes into the y0_2 event, and the same object is then asked for a Bundle
        // through p(50L) on this thread.
        e0_2 resultReceiver = new e0_2();
        ((e1_2) target).b(new y0_2(this, activity, resultReceiver));
        Bundle savedState = resultReceiver.p(50L);
        // A null result leaves the outgoing bundle untouched. A non-null one has all its keys
        // copied in, overwriting any with the same name.
        if (savedState != null) {
          bundle.putAll(savedState);
        }
        return;
      case 0:
        return; // no-op
      default:
        ScreenTracker screenTracker = ((ServiceRuntime) ((LifecycleHookOwner) target).runtime).screenTracker;
        ServiceRuntime.ensureComponentInitialized(screenTracker);
        // Screen info is written only with tracking on, a bundle was given and this activity has a
        // tracked screen.
        if (((ServiceRuntime) screenTracker.runtime).config.screenTrackingEnabled() && bundle != null) {
          ScreenInfo screenInfo = (ScreenInfo) screenTracker.screens.get(activity);
          if (screenInfo != null) {
            // The nested bundle carries the screen's id, name and referrer name under three fixed
            // keys, and it sits under one outer key in the activity's state.
            Bundle bundle2 = new Bundle();
            bundle2.putLong("id", screenInfo.id);
            bundle2.putString("name", screenInfo.name);
            bundle2.putString("referrer_name", screenInfo.referrerName);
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
        // Setting the activity on start as well as on resume means the tracker holds the activity
        // from start onward, before resume.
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
    switch (kind) {
      // Only kind 1 reacts to stop, and all other kinds ignore it.
      case 1:
        ((e1_2) target).b(new c1_2(this, activity, 3));
        return;
      default:
        return;
    }
  }

  public LifecycleCallbackAdapter(ActivityTracker activityTracker) {
    // Used by ActivityTracker's field initializer, so each tracker owns a kind-0 adapter that
    // points back at itself.
    this.kind = 0;
    this.target = activityTracker;
  }
}
