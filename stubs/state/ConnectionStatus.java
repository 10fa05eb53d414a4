// Stand-in for the games library's connection status.
package state;

public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED
}
