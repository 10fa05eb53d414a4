/*
 * Five named screens, from HOME to GAME, in declaration order.
 */
package app.ads;

public enum Screen {
    HOME,
    SKILL,
    SETS,
    PUZZLES,
    GAME
}
