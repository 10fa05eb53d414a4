// Stand-in for a transport scheduling spec: delta, max delay, flags.
package scheduling;

import java.util.Set;

public class RetryPolicy {
    public RetryPolicy(Long delta, Long maxAllowedDelay, Set flags) {}
}
