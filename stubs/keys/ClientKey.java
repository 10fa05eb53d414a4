// Stand-in for the services library's api client key; compile-only.
package keys;

import futures.SettableResult;

public final class ClientKey implements SettableResult {}
