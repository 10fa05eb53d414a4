/*
 * Parcelable wrapper around a result Intent, with equality, hashing and a labelled toString all
 * based on that one Intent, and parcel output of it as field 1.
 */
package games.connect;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.l3_2;

import common.ObjectUtil;
import creators.ParcelCreator;
import parcel.ParcelableBase;
import util.DbUtil;

public final class IntentResult extends ParcelableBase {

  public static final Parcelable.Creator<IntentResult> CREATOR =
      new ParcelCreator(16, 0);

  public final Intent resultData;

  public IntentResult(Intent resultData) {
    this.resultData = resultData;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof IntentResult)) {
      return false;
    }

    IntentResult that = (IntentResult) obj;
    // Intent does not override equals, so wrappers of distinct Intents with identical contents
    // compare unequal.
    return ObjectUtil.equal(this.resultData, that.resultData);
  }

  @Override
  public int hashCode() {
    // A null Intent hashes to 0, and otherwise the Intent's identity-based hash is used, which
    // matches the equality above.
    return this.resultData == null ? 0 : this.resultData.hashCode();
  }

  @Override
  public String toString() {
    l3_2 helper = new l3_2(this);
    helper.c("resultData", this.resultData);
    return helper.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int objectHeaderPosition = DbUtil.beginHeader(dest, 20293);
    DbUtil.writeParcelable(dest, 1, this.resultData, flags);
    DbUtil.finishHeader(dest, objectHeaderPosition);
  }
}
