// Stand-in for the analytics logger: one silent channel per level.
package measurement;

public class Logger {
    public final LogChannel verbose = new LogChannel(), debug = new LogChannel(), info = new LogChannel(),
            serviceError = new LogChannel(), localError = new LogChannel(), clientError = new LogChannel(),
            serviceWarning = new LogChannel(), localWarning = new LogChannel(), clientWarning = new LogChannel();
}
