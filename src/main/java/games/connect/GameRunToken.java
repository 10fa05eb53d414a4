/*
 * Parcelable wrapper around a single run-token string, with equality on that string, a labelled
 * toString built through an l3_2 helper, and parcel output of the token as field 1.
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

public final class GameRunToken extends ParcelableBase {

  public static final Parcelable.Creator<GameRunToken> CREATOR =
      new ParcelCreator(15, 0);

  public final String token;

  public GameRunToken(String token) {
    this.token = token;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // instanceof is already false for null, so no separate null check is needed.
    if (!(obj instanceof GameRunToken)) {
      return false;
    }

    GameRunToken that = (GameRunToken) obj;
    return ObjectUtil.equal(this.token, that.token);
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode over a one-element array yields 31 plus the string's hash, or 31 when the
    // token is null.
    return Arrays.hashCode(new Object[] {this.token});
  }

  @Override
  public String toString() {
    l3_2 helper = new l3_2(this);
    helper.c("gameRunToken", this.token);
    return helper.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int objectHeaderPosition = DbUtil.beginHeader(dest, 20293);
    DbUtil.writeString(dest, 1, this.token);
    DbUtil.finishHeader(dest, objectHeaderPosition);
  }
}
