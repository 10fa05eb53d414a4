/*
 * Sends a name, three ints and a flag to the games service. createTask copies the values into a
 * new request with method key 6704 and submits it with code 0. execute writes a client-bound
 * result callback and then the values into a parcel sent as transaction 5019. A SecurityException
 * fails the task source.
 */
package games.connect;

import android.os.Parcel;

import apiclient.ApiClient;
import calls.CallBuilder;
import calls.RemoteCall;
import util.DbUtil;
import client.ClientResultCallback;
import client.GamesClient;
import client.GamesService;
import tasks.PendingTask;
import tasks.TaskSource;

public final class StatsRequest
    implements TaskFactory, RemoteCall
{

    public final boolean flag;
    public final int firstInt;
    public final String name;
    public final int secondInt;
    public final int thirdInt;

    public StatsRequest(String s, int i, int j, int i1, boolean flag1)
    {
        name = s;
        firstInt = i;
        secondInt = j;
        thirdInt = i1;
        flag = flag1;
    }

    public final void execute(Object obj, Object obj1)
    {
        String s = name;
        int i = firstInt;
        int j = secondInt;
        int k = thirdInt;
        // The flag is sent as an int: true becomes 1 and false becomes 0.
        int l = flag ? 1 : 0;
        GamesClient gamesclient = (GamesClient)obj;
        TaskSource resultsource = (TaskSource)obj1;
        try
        {
            GamesService gamesservice = (GamesService)gamesclient.getService();
            // Unlike the ResultCallback in the other requests, this callback is given the client
            // along with the task source.
            ClientResultCallback callback = new ClientResultCallback(gamesclient, resultsource);
            Parcel parcel = gamesservice.obtainParcel();
            // Order is callback, name, then firstInt, secondInt, thirdInt and the flag; the
            // service reads by position, so swapping two ints would silently mix their meanings.
            ParcelWriter.writeCallback(parcel, callback);
            parcel.writeString(s);
            parcel.writeInt(i);
            parcel.writeInt(j);
            parcel.writeInt(k);
            parcel.writeInt(l);
            gamesservice.transact(parcel, 5019);
        }
        catch (SecurityException securityexception)
        {
            DbUtil.failWithSecurityException(resultsource);
        }
    }

    public final PendingTask createTask(ApiClient apiClient)
    {
        String s = name;
        int i = firstInt;
        int j = secondInt;
        int k = thirdInt;
        boolean flag1 = flag;
        CallBuilder builder = new CallBuilder();
        builder.call = new StatsRequest(s, i, j, k, flag1);
        builder.methodKey = 6704;
        // Submitted with code 0, whereas BooleanStringRequest and GameTokenRequest submit with 1.
        return apiClient.submit(0, builder.build());
    }
}
