// Stand-in for the services library's safe-parcelable base: the same role as parcel.ParcelableBase.
package app.games;

public abstract class ParcelableData extends parcel.ParcelableBase {
}
