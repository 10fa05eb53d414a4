// Stand-in for a colour helper: blends two ARGB colours channel by channel.
package graphics;

public class ColorMixer {
    /** Each channel is color1 * (1 - ratio) + color2 * ratio, rounded. */
    public static int blend(int color1, int color2, float ratio) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (color1 >>> shift) & 0xFF;
            int b = (color2 >>> shift) & 0xFF;
            out |= Math.round(a * (1 - ratio) + b * ratio) << shift;
        }
        return out;
    }
}
