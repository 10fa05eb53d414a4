package games.connect;

import tasks.TaskSource;

/** Connect callbacks that report their result to the given task source. */
public final class ConnectCallbacksImpl extends GamesConnectCallbacksStub {
  /**
   * The stub reads this field directly to complete the connect task.
   */
  public final TaskSource callback;

  public ConnectCallbacksImpl(TaskSource callback) {
    this.callback = callback;
  }
}
