// Stand-in for the services library's api client builder; compile-only.
package builders;

import callbacks.ResultListener;

public final class ClientBuilder implements ResultListener {
    public ClientBuilder(int kind) {}
}
