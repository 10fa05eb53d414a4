// Stand-in for the games library's api descriptor; compile-only.
package auth;

import app.util.tags.PolyHolder;
import builders.ClientBuilder;
import keys.ClientKey;

public final class GamesApi {
    public static final PolyHolder API = new PolyHolder("Games.API", new ClientBuilder(1), new ClientKey());
}
