// Stand-in for the services library's helpers, under a third name.
package checks;

public final class DbUtil extends util.DbUtil {}
