// Stand-in for a play services string helper: joins two strings.
package text;

public class RewardGrantListener {
    public static String concat(String a, String b) {
        return a + b;
    }
}
