// Stand-in for the app-set parcel codec flag.
package appset;

public final class ParcelCodec {
    public static int flag;
}
