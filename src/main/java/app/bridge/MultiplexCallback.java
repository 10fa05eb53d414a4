/*
 * Bundles many unrelated callback interfaces into one class, where each callback casts the shared
 * final target to the type that interface expects and forwards to it. The kind field matters only
 * in onSuccess, which picks between counting down a latch and recording review-request counters in
 * a preference store. The no-argument constructor stores a main-looper Handler, and the
 * single-argument one stores a one-count CountDownLatch. A caller must pair each instance with a
 * target matching the callbacks it will receive, or the cast fails with ClassCastException.
 */
package app.bridge;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import apiclient.ConnectionFailureHandler;
import apiclient.ConnectionFailureListener;

import appset.AppSetClient;
import appset.AppSetIdCallback;
import appset.AppSetServiceProxy;

import client.BaseClient;
import client.ClientListener;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.dz0;

import compat.AsyncHandlers;

import games.result.ConnectionOutcome;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import callbacks.ResultListener;

import measurement.AnalyticsRuntime;
import measurement.EventListener;
import measurement.EventRecorder;
import measurement.LogChannel;
import measurement.Logger;
import measurement.ResponseCallback;
import measurement.RuntimeComponent;
import measurement.UploadController;

import prefs.PreferenceStore;
import prefs.ReviewRequest;

import source.InstanceSource;

import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskSource;

import util.DbUtil;

public final class MultiplexCallback implements ResultListener, dz0, ClientListener, ConnectionFailureListener, ResponseCallback, EventListener, SuccessListener, FailureListener, CancelListener, InstanceSource {
   /**
    * Read only by onSuccess: 10 means the target is a CountDownLatch, and any other value means
    * the target is a ReviewRequest.
    */
   public final int kind;
   /**
    * Its runtime type must match whichever interface method is invoked.
    */
   public final Object target;

   public MultiplexCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onResponse(String url, int status, Throwable error, byte[] body, Map headers) {
      ((UploadController)this.target).handleResponse(url, status, error, body, headers);
   }

   /**
    * onFailure and onCanceled also count the latch down, so a waiting thread is released whether
    * the task succeeds, fails or is canceled.
    */
   @Override
   public final void onFailure(Exception error) {
      ((CountDownLatch)this.target).countDown();
   }

   /**
    * Elapsed time is now minus the start, e.g. started at 1000 ms and finished at 1250 ms gives
    * 250.
    */
   @Override
   public final void onCompleted(int code, long startMillis) {
      ((zzi)this.target).x.d(code, System.currentTimeMillis() - startMillis);
   }

   @Override
   public final void onEvent(String origin, Bundle params) {
      // A null or empty origin logs an "_err" event under origin "auto", stamped with the current
      // time, while a non-empty origin throws.
      if (TextUtils.isEmpty(origin)) {
         // Calling getClass on the clock throws a NullPointerException if the runtime or its clock
         // is null, before anything is logged.
         EventRecorder recorder = (EventRecorder)this.target;
         ((AnalyticsRuntime)recorder.runtime).clock.getClass();
         recorder.logEvent("auto", "_err", params, true, true, System.currentTimeMillis());
      } else {
         ((EventRecorder)this.target).getClass();
         // The preceding getClass forces a NullPointerException first if the target is null.
         throw new IllegalStateException("Unexpected call on client side");
      }
   }

   @Override
   public final void onFailed(int code, String message, long startMillis) {
      ((zzi)this.target).x.e(code, System.currentTimeMillis() - startMillis, null, null, message);
   }

   @Override
   public final void onCanceled() {
      ((CountDownLatch)this.target).countDown();
   }

   @Override
   public final void accept(Object clientObject, Object sourceObject) {
      // Sends one binder call to the service with the interface token, an int 1, an empty header
      // block and the callback binder, and the callback later completes the TaskSource.
      try {
         BaseClient appSetClient = (AppSetClient)clientObject;
         TaskSource completion = (TaskSource)sourceObject;
         AppSetServiceProxy service = (AppSetServiceProxy)appSetClient.getService();
         AppSetIdCallback callback = new AppSetIdCallback(completion);
         service.getClass();
         Parcel data = Parcel.obtain();
         data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
         data.writeInt(1);
         int header = DbUtil.beginHeader(data, 20293);
         // Nothing is written between the begin and finish calls, so the block has no body.
         DbUtil.finishHeader(data, header);
         data.writeStrongBinder(callback);
         Parcel reply = Parcel.obtain();

         try {
            // Transaction code 1 with flags 0 is a blocking call that waits for the reply.
            service.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
         } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable thrown) {
         // Rethrows unchanged, including checked exceptions such as RemoteException, instead of
         // wrapping them.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Object get() {
      // The target is a second InstanceSource whose value must be a Context, and this returns that
      // Context's package name.
      String packageName = ((Context)((InstanceSource)this.target).get()).getPackageName();
      if (packageName == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      } else {
         return packageName;
      }
   }

   // Picks the logger channel for the level, then formats with up to three arguments.
   public final void log(int level, String message, List args, boolean fromService, boolean fromClient) {
      LogChannel channel;
      // Levels map as follows: 1 is verbose, 2 is error, 4 is info, 5 is warning, and anything
      // else, including 3, is debug. For example, level 2 with fromService false and fromClient
      // true picks clientError.
      switch(level - 1) {
      case 0: {
         Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
         AnalyticsRuntime.ensureInitialized(logger);
         channel = logger.verbose;
         break;
      }
      case 1:
         // fromService is checked first, so it wins even when fromClient is also true, and local
         // is used only when both flags are false.
         if (fromService) {
            Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
            AnalyticsRuntime.ensureInitialized(logger);
            channel = logger.serviceError;
         } else if (!fromClient) {
            Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
            AnalyticsRuntime.ensureInitialized(logger);
            channel = logger.localError;
         } else {
            Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
            AnalyticsRuntime.ensureInitialized(logger);
            channel = logger.clientError;
         }
         break;
      case 3: {
         Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
         AnalyticsRuntime.ensureInitialized(logger);
         channel = logger.info;
         break;
      }
      case 4:
         if (fromService) {
            Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
            AnalyticsRuntime.ensureInitialized(logger);
            channel = logger.serviceWarning;
         } else if (!fromClient) {
            Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
            AnalyticsRuntime.ensureInitialized(logger);
            channel = logger.localWarning;
         } else {
            Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
            AnalyticsRuntime.ensureInitialized(logger);
            channel = logger.clientWarning;
         }
         break;
      default: {
         Logger logger = ((AnalyticsRuntime)((RuntimeComponent)this.target).runtime).logger;
         AnalyticsRuntime.ensureInitialized(logger);
         channel = logger.debug;
      }
      }

      // The argument count picks the write overload, and with zero or more than three arguments
      // only the message is written while the arguments are dropped.
      int count = args.size();
      if (count != 1) {
         if (count != 2) {
            if (count != 3) {
               channel.write(message);
               return;
            }

            channel.writeWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
            return;
         }

         channel.writeWithTwoArgs(args.get(0), args.get(1), message);
         return;
      }

      channel.writeWithArg(message, args.get(0));
   }

   @Override
   public final void onConnectionFailed(ConnectionOutcome outcome) {
      ((ConnectionFailureHandler)this.target).handleConnectionFailure(outcome);
   }

   @Override
   public final void onSuccess(Object result) {
      // Kind 10 just releases the latch, and every other kind updates the preference store.
      switch(this.kind) {
         case 10:
          ((CountDownLatch)this.target).countDown();
          return;
         default:
          // Stores the request's count as the last-requested count and numRequests plus one as the
          // new total, e.g. numRequests 2 stores 3, while the in-memory ReviewRequest is left
          // unchanged.
          ReviewRequest request = (ReviewRequest)this.target;
          ((PreferenceStore)request.store).put(request.count, "IARR_LAST_REQUESTED_AT_COUNT");
          ((PreferenceStore)request.store).put(request.numRequests + 1, "IARR_NUM_REQUESTS");
          return;
      }
   }

   /**
    * The argument is ignored, and the latch starts at 1, so the first success, failure or cancel
    * releases every thread waiting on it.
    */
   public MultiplexCallback(Object unused) {
      this.kind = 10;
      this.target = new CountDownLatch(1);
   }

   // Main-looper handler created with the async flag set.
   public MultiplexCallback() {
       this.kind = 1;
       Looper mainLooper = Looper.getMainLooper();
       Handler handler;
       // On API 28 and above the async handler comes from AsyncHandlers, and older versions reach
       // the three-argument constructor by reflection, passing true as the async flag.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          handler = AsyncHandlers.create(mainLooper);
       } else {
          try {
             handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
          } catch (IllegalAccessException e) {
             Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
             // These fallbacks build a plain Handler, which is not asynchronous.
             handler = new Handler(mainLooper);
          } catch (InstantiationException e) {
             Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
             handler = new Handler(mainLooper);
          } catch (NoSuchMethodException e) {
             Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
             handler = new Handler(mainLooper);
          } catch (InvocationTargetException e) {
             // The constructor itself threw, so unchecked causes are rethrown as they are and
             // checked ones are wrapped in a RuntimeException.
             Throwable cause = e.getCause();
             if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
             }

             if (cause instanceof Error) {
                throw (Error)cause;
             }

             throw new RuntimeException(cause);
          }
       }

       this.target = handler;
  }

   // Rethrows any throwable without declaring checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the compiler infers T as RuntimeException at the call
      // site, and the declared return type lets callers write throw sneakyThrow(...) so the branch
      // counts as ending.
      throw (T) thrown;
   }
}
