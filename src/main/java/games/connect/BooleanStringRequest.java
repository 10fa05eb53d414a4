/*
 * Turns a name, a flag and a count into one remote call to the games service. createTask copies
 * the values into a new request, tags it with method key 6721 and submits it through the ApiClient
 * with code 1. When the client later runs execute, the values follow a result callback in a parcel
 * sent as transaction 15001. A SecurityException fails the task source instead of escaping.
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

public final class BooleanStringRequest
    implements RemoteCall, TaskFactory
{

    public final int count;
    public final boolean flag;
    public final String name;

    /**
     * Parameters come in the order count, name, flag, which is the order createTask passes the
     * fields back in.
     */
    public BooleanStringRequest(int i, String s, boolean flag1)
    {
        name = s;
        flag = flag1;
        count = i;
    }

    public final void execute(Object obj, Object obj1)
    {
        String s = name;
        // The flag travels as an int because it is written with writeInt: true becomes 1 and false
        // becomes 0.
        int i = flag ? 1 : 0;
        int j = count;
        GamesClient gamesclient = (GamesClient)obj;
        TaskSource resultsource = (TaskSource)obj1;
        try
        {
            GamesService gamesservice = (GamesService)gamesclient.getService();
            ResultCallback callback = new ResultCallback(1, resultsource);
            Parcel parcel = gamesservice.obtainParcel();
            // The callback goes first, then name, flag and count; the service reads fields by
            // position, so this order must not change.
            ParcelWriter.writeCallback(parcel, callback);
            parcel.writeString(s);
            parcel.writeInt(i);
            parcel.writeInt(j);
            gamesservice.transact(parcel, 15001);
        }
        catch (SecurityException securityexception)
        {
            DbUtil.failWithSecurityException(resultsource);
        }
    }

    public final PendingTask createTask(ApiClient apiClient)
    {
        CallBuilder builder = new CallBuilder();
        String s = name;
        boolean flag1 = flag;
        builder.call = new BooleanStringRequest(count, s, flag1);
        builder.methodKey = 6721;
        return apiClient.submit(1, builder.build());
    }
}
