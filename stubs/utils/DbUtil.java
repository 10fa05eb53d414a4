// Stand-in for the services library's helpers, under a second name.
package utils;

public final class DbUtil extends util.DbUtil {}
