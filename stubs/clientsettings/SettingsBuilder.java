// Stand-in for the services library's client settings builder; compile-only.
package clientsettings;

public final class SettingsBuilder {}
