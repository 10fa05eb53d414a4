// Stand-in for the games library's logger, under its second name.
package core;

public final class GamesLog extends logging.GamesLog {}
