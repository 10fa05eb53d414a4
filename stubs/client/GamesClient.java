// Stand-in for the games library's service client; compile-only.
package client;

import app.games.ClientBase;

public abstract class GamesClient extends ClientBase {}
