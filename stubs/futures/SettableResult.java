// Stand-in for the services library's api key marker; compile-only.
package futures;

public interface SettableResult {}
