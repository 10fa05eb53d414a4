/*
 * Holds one process-wide volatile flag, false until some caller sets it.
 */
package app.games;

public final class SharedFlag {
  public static final SharedFlag instance;
  public volatile boolean enabled = false;

  static {
    instance = new SharedFlag();
  }
}
