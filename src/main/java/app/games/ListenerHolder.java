package app.games;

import u1.e_2;

/**
 * Wraps one e_2 listener. The final field is assigned once, in the constructor.
 */
public final class ListenerHolder {
  public final e_2 listener;

  public ListenerHolder(e_2 listener) {
    this.listener = listener;
  }
}
