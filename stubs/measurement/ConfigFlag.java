// Stand-in for an analytics config flag.
package measurement;

public class ConfigFlag {}
