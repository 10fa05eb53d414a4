// Stand-in for the services library's feature descriptor; compile-only.
package games.result;

public final class ApiFeature {}
