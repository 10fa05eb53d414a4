/*
 * Sends a token string and a long value to the games service. createTask wraps copies in a new
 * request with method key 6707 and submits it with code 1. execute writes a result callback, the
 * token, the value and a null string into a parcel and sends it as transaction 7002. A
 * SecurityException fails the task source.
 */
package games.connect;

import android.os.Parcel;

import apiclient.ApiClient;
import calls.CallBuilder;
import calls.RemoteCall;
import util.DbUtil;
import client.GamesClient;
import client.GamesService;
import client.ResultCallback;
import tasks.PendingTask;
import tasks.TaskSource;

public final class GameTokenRequest
    implements RemoteCall, TaskFactory
{

    public final String token;
    public final long value;

    public GameTokenRequest(String s, long l)
    {
        token = s;
        value = l;
    }

    public final void execute(Object obj, Object obj1)
    {
        String s = token;
        long l = value;
        GamesClient gamesclient = (GamesClient)obj;
        TaskSource resultsource = (TaskSource)obj1;
        try
        {
            GamesService gamesservice = (GamesService)gamesclient.getService();
            // Built with 0 where BooleanStringRequest uses 1; it carries resultsource so the reply
            // completes the pending task.
            ResultCallback callback = new ResultCallback(0, resultsource);
            Parcel parcel = gamesservice.obtainParcel();
            ParcelWriter.writeCallback(parcel, callback);
            parcel.writeString(s);
            parcel.writeLong(l);
            // A null string fills the third slot after the value, because the service reads this
            // transaction's arguments by position.
            parcel.writeString(null);
            gamesservice.transact(parcel, 7002);
        }
        catch (SecurityException securityexception)
        {
            DbUtil.failWithSecurityException(resultsource);
        }
    }

    public final PendingTask createTask(ApiClient apiClient)
    {
        CallBuilder builder = new CallBuilder();
        builder.call = new GameTokenRequest(token, value);
        builder.methodKey = 6707;
        return apiClient.submit(1, builder.build());
    }
}
