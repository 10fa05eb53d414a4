// Stand-in for analytics screen info.
package measurement;

public class ScreenInfo {
    public String name, referrerName;
    public long id;
}
