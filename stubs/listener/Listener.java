// Stand-in for the services library's listener marker; compile-only.
package listener;

public interface Listener {}
