package app.games;

import games.connect.ClientRecord;

/**
 * Supplies the ClientRecord that GamesClientStub writes into replies for code 1001.
 */
public final class GamesClientImpl extends GamesClientStub {
  public final ClientRecord gamesClient;

  public GamesClientImpl(ClientRecord gamesClient) {
    this.gamesClient = gamesClient;
  }
}
