/*
 * Receives binder transactions for the connect callbacks interface and turns code 2 into a result
 * or a failure on the TaskSource held by the ConnectCallbacksImpl subclass.
 */
package games.connect;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import api.ApiError;
import binder.BinderStub;
import tasks.TaskSource;

/** Binder stub for the IGamesConnectCallbacks interface. */
public abstract class GamesConnectCallbacksStub extends BinderStub {

  public GamesConnectCallbacksStub() {
    super("com.google.android.gms.games.internal.connect.IGamesConnectCallbacks", 1);
  }

  @Override
  public final boolean dispatchTransaction(final int what, final Parcel in, final Parcel out) {
    if (what == 2) {
      final Status status = (Status) ParcelUtil.readParcelable(in, Status.CREATOR);
      final GameRunToken token = (GameRunToken) ParcelUtil.readParcelable(in, GameRunToken.CREATOR);
      ParcelUtil.finishRead(in);
      TaskSource callback = ((ConnectCallbacksImpl) this).callback;
      // A missing token marks failure: the Status read with it is wrapped in an ApiError and set
      // as the task's exception.
      if (token == null) {
        callback.setException(new ApiError(status));
      } else {
        callback.setResult(token);
      }
      return true;
    } else {
      return false;
    }
  }
}
