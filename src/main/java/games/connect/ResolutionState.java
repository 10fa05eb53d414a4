/*
 * Parcelable record of one sign-in step: an int sign-in type and the IntentResult from the
 * previous step. Equality and hashing use both fields, toString labels them, and writeToParcel
 * emits them as fields 1 and 2. ResolutionCallback builds one after a successful resolution, and
 * it is the type that GamesConnectClient.resolveSignIn takes.
 */
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.l3_2;

import java.util.Arrays;

import common.ObjectUtil;
import creators.ParcelCreator;
import parcel.ParcelableBase;
import util.DbUtil;

/** Class describing the current resolution state of an ongoing sign in operation. */
public final class ResolutionState extends ParcelableBase {

  public static final Parcelable.Creator<ResolutionState> CREATOR =
      new ParcelCreator(18, 0);

  public final int signInType;

  public final IntentResult previousResult;

  public ResolutionState(int signInType, IntentResult previousResult) {
    this.signInType = signInType;
    this.previousResult = previousResult;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ResolutionState)) {
      return false;
    }

    ResolutionState that = (ResolutionState) obj;
    return this.signInType == that.signInType
        && ObjectUtil.equal(this.previousResult, that.previousResult);
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode over the boxed type and the result: for type 1 and a null result it gives
    // (31 + 1) * 31 + 0 = 992.
    return Arrays.hashCode(new Object[] {this.signInType, this.previousResult});
  }

  @Override
  public String toString() {
    l3_2 helper = new l3_2(this);
    helper.c("signInType", this.signInType);
    helper.c("previousStepResolutionResult", this.previousResult);
    return helper.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int objectHeaderPosition = DbUtil.beginHeader(dest, 20293);
    DbUtil.writeInt(dest, 1, this.signInType);
    // The flags are passed along with the nested IntentResult when it is written.
    DbUtil.writeParcelable(dest, 2, this.previousResult, flags);
    DbUtil.finishHeader(dest, objectHeaderPosition);
  }
}
