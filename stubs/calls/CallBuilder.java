// Stand-in for the services library's call description; compile-only.
package calls;

import games.result.ApiFeature;

public final class CallBuilder {
    public Object call, executor;
    public int methodKey;
    public boolean autoResolve;
    public ApiFeature[] features;

    public CallBuilder build() {
        return this;
    }
}
