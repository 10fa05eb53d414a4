// Stand-in for the games library's parcel constant holder; compile-only.
package games.connect;

public final class r_2 {
    public static int a;
}
