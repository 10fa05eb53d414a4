/*
 * Bundles an IndexedCall and a TaskSource into one pair with final fields.
 */
package games.connect;

import callbacks.IndexedCall;
import tasks.TaskSource;

public final class ClientCompleter {
  public final IndexedCall client;
  public final TaskSource completer;

  public ClientCompleter(IndexedCall client, TaskSource completer) {
    this.client = client;
    this.completer = completer;
  }
}
