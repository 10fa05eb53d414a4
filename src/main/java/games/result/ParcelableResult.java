package games.result;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreatorByKind;
import parcel.ParcelableBase;
import util.DbUtil;

/** Parcelable form of a result. */
public final class ParcelableResult extends ParcelableBase {

  public static final Parcelable.Creator<ParcelableResult> CREATOR =
      new ParcelCreatorByKind(27);

  public final boolean success;

  public final String message;

  public final int code;

  public final int level;

  /**
   * @param success whether the result is a success
   * @param message the message of the result, may be null
   * @param code the code of the result
   * @param severity the severity of the result
   */
  public ParcelableResult(
      final boolean success, final String message, final int code, final int severity) {
    this.success = success;
    this.message = message;
    // The value stored is one less than what the conversion returns.
    this.code = codePosition(code) - 1;
    // Map the severity onto one of the three known levels, falling back to the first one.
    int levelValue = 1;
    int[] levelValues = {1, 2, 3};
    for (int index = 0; index < 3; index++) {
      int candidate = levelValues[index];
      if (candidate - 1 == severity) {
        levelValue = candidate;
        break;
      }
    }
    this.level = levelValue - 1;
  }

  /**
   * The 1-based position of a known result code (0 to 3); any other code gives the first.
   */
  public static int codePosition(int code) {
    return code >= 0 && code < 4 ? code + 1 : 1;
  }

  @Override
  public void writeToParcel(final Parcel parcel, final int flags) {
    int objectHeaderPosition =
        DbUtil.beginHeader(parcel, 20293);
    // Field ids 1 to 4 fix where each value sits in the parcel. Changing an id or its type breaks
    // readers of this layout.
    DbUtil.writeBoolean(parcel, 1, success);
    DbUtil.writeString(parcel, 2, message);
    DbUtil.writeInt(parcel, 3, code);
    DbUtil.writeInt(parcel, 4, level);
    DbUtil.finishHeader(parcel, objectHeaderPosition);
  }
}
