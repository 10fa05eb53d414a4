// Stand-in for the services library's api client base: no service is reached, so submitted calls give no task.
package apiclient;

import android.content.Context;

import api.ClientOptions;
import tasks.PendingTask;
import calls.CallBuilder;
import clientsettings.SettingsBuilder;

public class ApiClient {
    public final ClientOptions options;

    public ApiClient(Context context, Object api, ClientOptions options, ApiSettings settings) {
        this.options = options;
    }

    public SettingsBuilder createSettingsBuilder() {
        return new SettingsBuilder();
    }

    public PendingTask submit(int kind, CallBuilder call) {
        return null;
    }
}
