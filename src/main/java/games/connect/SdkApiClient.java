/*
 * Binds the games API, default settings and the given AuthRequest options to an ApiClient. Its
 * settings builder is the parent's, returned unchanged.
 */
package games.connect;

import android.app.Application;

import apiclient.ApiClient;
import apiclient.ApiSettings;
import auth.AuthRequest;
import auth.GamesApi;
import clientsettings.SettingsBuilder;

public final class SdkApiClient extends ApiClient
{

    public SdkApiClient(Application application, AuthRequest authrequest)
    {
        super(application, GamesApi.API, authrequest, ApiSettings.DEFAULT_SETTINGS);
    }

    public final SettingsBuilder createSettingsBuilder()
    {
        SettingsBuilder settingsbuilder = super.createSettingsBuilder();
        // Null options skip the check. An options object of any other type makes the cast throw a
        // ClassCastException.
        if (options != null)
        {
            // Only verifies that the options are an AuthRequest.
            ((AuthRequest)options).getClass();
        }
        return settingsbuilder;
    }
}
