// Stand-in for an intent-sender request: parcels as empty.
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentSenderRequest implements Parcelable {
    @Override
    public int describeContents() { return 0; }

    /**
     * Unlike the library's request, which writes its intent sender, fill-in intent and flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
