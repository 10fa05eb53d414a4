// Stand-in for the services library's api client, under its second name.
package api;

import android.content.Context;

import calls.CallBuilder;
import tasks.PendingTask;

public class ApiClient extends apiclient.ApiClient {
    public ApiClient(Context context, Object api, ClientOptions options, apiclient.ApiSettings settings) {
        super(context, api, options, settings);
    }

    public PendingTask submitCall(int kind, CallBuilder call) {
        return submit(kind, call);
    }
}
