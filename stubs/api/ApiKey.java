// Stand-in for the games library's screen key: DEFAULT is the achievements screen.
package api;

public enum ApiKey {
    DEFAULT
}
