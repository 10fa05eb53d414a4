package app.games;

import client.BaseClient;

/**
 * Adds nothing to BaseClient. Subclasses inherit its behaviour unchanged.
 */
public abstract class ClientBase extends BaseClient {}
