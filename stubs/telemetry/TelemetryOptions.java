// Stand-in for the services library's telemetry options; compile-only.
package telemetry;

import api.ClientOptions;

public final class TelemetryOptions implements ClientOptions {
    public static final TelemetryOptions DEFAULT = new TelemetryOptions();
}
