package app.games;

import games.connect.d_2;

/**
 * Supplies the d_2 that GamesClientStub writes into replies for code 1001.
 */
public final class GamesClientImpl extends GamesClientStub {
  public final d_2 gamesClient;

  public GamesClientImpl(d_2 gamesClient) {
    this.gamesClient = gamesClient;
  }
}
