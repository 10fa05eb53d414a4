/*
 * Completion listener for a sign-in resolution task. A resolved outcome hands the manager a
 * ResolutionState that carries the request id and the result Intent. A failed task or an
 * unresolved outcome makes the manager fail the resolution instead.
 */
package games.connect;

import logging.GamesLog;
import resolution.ResolutionOutcome;
import tasks.CompletionListener;
import tasks.TaskHandle;
import tasks.TaskSource;
import util.DbUtil;

public final class ResolutionCallback implements CompletionListener {
  public Object manager;

  public int requestId;

  public Object completer;

  public ResolutionCallback(
          ApiManagerImpl manager, TaskSource completer, int requestId) {
    this.manager = manager;
    this.completer = completer;
    this.requestId = requestId;
  }

  @Override
  public void onComplete(TaskHandle completedTask) {
    // The fields are typed Object and are cast back here, so they must still hold the
    // ApiManagerImpl and TaskSource set by the constructor.
    ApiManagerImpl manager = (ApiManagerImpl) this.manager;
    TaskSource completer =
        (TaskSource) this.completer;
    int requestId = this.requestId;
    if (!completedTask.isSuccessful()) {
      Exception error = completedTask.getException();
      DbUtil.logError(error);
      GamesLog.warn("GamesApiManager", "Resolution failed", error);
      manager.failResolution(completer, requestId, null, false, true);
      return;
    }

    final ResolutionOutcome resolutionResult = (ResolutionOutcome) completedTask.getResult();
    if (resolutionResult.resolved) {
      GamesLog.info("GamesApiManager", "Resolution successful");
      IntentResult resolutionIntent =
          new IntentResult(resolutionResult.data);
      // The request id becomes the signInType of the new state, paired with the Intent taken from
      // the outcome.
      manager.completeWithResolution(completer, new ResolutionState(requestId, resolutionIntent));
    } else {
      GamesLog.info("GamesApiManager", "Resolution attempt was canceled");
      manager.failResolution(completer, requestId, null, false, true);
    }
  }
}
