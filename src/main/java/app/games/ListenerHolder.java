package app.games;

import listener.Listener;

/**
 * Wraps one listener. The final field is assigned once, in the constructor.
 */
public final class ListenerHolder {
  public final Listener listener;

  public ListenerHolder(Listener listener) {
    this.listener = listener;
  }
}
