// Stand-in for the services library's feature list; compile-only.
package features;

import games.result.ApiFeature;

public final class ClientFeatures {
    public static final ApiFeature TELEMETRY = new ApiFeature();
}
