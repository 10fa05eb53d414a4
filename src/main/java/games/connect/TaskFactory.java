package games.connect;

import apiclient.ApiClient;
import tasks.TaskHandle;

/**
 * Builds a task handle from the client passed on each call.
 */
public interface TaskFactory {
  /** Creates the task for the given client. */
  TaskHandle createTask(ApiClient gamesConnectClient);
}
