// Stand-in for the services library's connection result; compile-only.
package games.result;

public final class ConnectionOutcome {}
