/*
 * Completion listener whose kind picks one of two mappings onto a TaskSource. Kind 0 turns a
 * Boolean task result into a connected or disconnected status. Any other kind turns a run-token
 * task into a RunTokenResult, or passes its exception on.
 */
package games.connect;

import com.google.android.gms.common.api.Status;

import api.ApiError;
import state.ConnectionStatus;
import tasks.CompletionListener;
import tasks.TaskHandle;
import tasks.TaskSource;
import util.DbUtil;

public final class ResultCallback implements CompletionListener {
  public final int kind;
  public final TaskSource completer;

  public ResultCallback(int kind, TaskSource completer) {
    this.kind = kind;
    this.completer = completer;
  }

  @Override
  public void onComplete(TaskHandle runToken) {
    switch (kind) {
      case 0:
        {
          // A failed task and a false result both map to DISCONNECTED, and short-circuiting means
          // the Boolean is read only after success.
          Object result = runToken.isSuccessful() && ((Boolean) runToken.getResult()).booleanValue()
                  ? ConnectionStatus.CONNECTED
                  : ConnectionStatus.DISCONNECTED;

          completer.trySetResult(result);
          break;
        }
      default:
        {
          Object result;
          if (!runToken.isSuccessful()) {
            Exception exception = runToken.getException();
            if (exception instanceof ApiError) {
              Status status = ((ApiError) exception).status;
              // The check requires an ApiError's status to have r above zero; the failure then
              // becomes a RunTokenResult with a null token.
              DbUtil.checkArgument(!(status.r <= 0));
              result = new RunTokenResult(status, null);
            } else {
              DbUtil.logError(exception);
              completer.trySetException(exception);
              break;
            }
          } else {
            final String token = ((GameRunToken) runToken.getResult()).token;
            result = new RunTokenResult(Status.v, token);
          }

          completer.trySetResult(result);
          break;
        }
    }
  }
}
