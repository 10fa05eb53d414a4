package app.games;

import v1.a_2;

/**
 * Adds nothing to a_2. Subclasses inherit its behaviour unchanged.
 */
public abstract class ClientBase extends a_2 {}
