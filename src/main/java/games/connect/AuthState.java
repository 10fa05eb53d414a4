package games.connect;

/** The current state of authentication. */
public enum AuthState {
  /** Authentication has not yet begun. */
  UNINITIALIZED,

  /** Authentication is in progress but not yet complete. */
  AUTHENTICATING,

  /** Authentication was completed successfully. */
  AUTHENTICATED,

  /** Authentication failed. */
  AUTHENTICATION_FAILED
}
