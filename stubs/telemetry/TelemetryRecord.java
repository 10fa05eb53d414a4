// Stand-in for the services library's telemetry record; compile-only.
package telemetry;

public final class TelemetryRecord {}
