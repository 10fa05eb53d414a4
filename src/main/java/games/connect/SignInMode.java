package games.connect;

/** The mode in which sign in should be performed. */
public enum SignInMode {
  /** Automatic sign in. */
  AUTOMATIC,

  /** Automatic sign in, with an explicit sign in still pending. */
  AUTOMATIC_PENDING_EXPLICIT,

  /** Explicit sign in. */
  EXPLICIT
}
