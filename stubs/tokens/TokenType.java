// Stand-in for an installation token kind.
package tokens;

public enum TokenType { OK }
