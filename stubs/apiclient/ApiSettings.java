// Stand-in for the services library's api client settings; compile-only.
package apiclient;

public class ApiSettings {
    public static final ApiSettings DEFAULT_SETTINGS = new ApiSettings();
}
