/*
 * Pairs a Bundle of extras with an IBinder and writes both into a Parcel as fields 1 and 2,
 * between a header begun and finished through DbUtil.
 */
package games.connect;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.g0_2;

import creators.ParcelCreator;
import parcel.ParcelableBase;
import util.DbUtil;

public final class BundleBinder extends ParcelableBase {
  public static final Parcelable.Creator<BundleBinder> CREATOR =
      new ParcelCreator(17, 0);

  public final Bundle extras;

  public final IBinder binder;

  public BundleBinder(Bundle extras, IBinder binder) {
    this.extras = extras;
    this.binder = binder;
  }

  /**
   * The extras come from the g0_2's a() call, and its g field is cast to IBinder, which throws
   * ClassCastException if g holds anything else.
   */
  public BundleBinder(g0_2 binder) {
    this.extras = binder.a();
    this.binder = (IBinder) binder.g;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int objectHeaderPosition = DbUtil.beginHeader(dest, 20293);
    DbUtil.writeBundle(dest, 1, this.extras);
    DbUtil.writeBinder(dest, 2, this.binder);
    DbUtil.finishHeader(dest, objectHeaderPosition);
  }
}
