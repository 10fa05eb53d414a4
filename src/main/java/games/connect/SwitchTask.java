/*
 * Full-screen callback that sets the manager's state, to 1 for stage 0 and to 0 for any other
 * stage, then starts a task on the manager's client with its current completer.
 */
package games.connect;

import tasks.PendingTask;
import tasks.TaskSource;

public final class SwitchTask implements FullScreenCallback {
  public final int stage;
  public final ApiManagerImpl manager;

  public SwitchTask(ApiManagerImpl manager, int stage) {
    this.stage = stage;
    this.manager = manager;
  }

  @Override
  public PendingTask execute() {
    switch (stage) {
      case 0:
        {
          manager.setState(1);
          return ApiManagerImpl.startTask(
              manager.client, (TaskSource) manager.completerRef.get());
        }
      default:
        {
          manager.setState(0);
          return ApiManagerImpl.startTask(
              manager.client, (TaskSource) manager.completerRef.get());
        }
    }
  }
}
