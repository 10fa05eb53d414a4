// Stand-in for the services library's executor helper; compile-only, does nothing.
package async;

import java.util.concurrent.ExecutorService;

public final class AsyncHelpers {
    public static void handleExecutor(ExecutorService executor) {}
}
