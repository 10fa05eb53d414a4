// Stand-in for the games library's parcelable client record; compile-only.
package games.connect;

public abstract class ClientRecord extends parcel.ParcelableBase {}
