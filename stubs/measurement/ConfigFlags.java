// Stand-in for the analytics config flag list.
package measurement;

public class ConfigFlags {
    public static final ConfigFlag REFERRAL_URL_FALLBACK = new ConfigFlag();
}
