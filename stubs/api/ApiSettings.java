// Stand-in for the services library's api client settings, under its second name.
package api;

public class ApiSettings extends apiclient.ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
