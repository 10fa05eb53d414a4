// Stand-in for the analytics logger under its t2 name.
package t2;

import measurement.LogChannel;
import measurement.Logger;

public class e1_2 extends Logger {
    public final LogChannel D = verbose, v = localError;
}
