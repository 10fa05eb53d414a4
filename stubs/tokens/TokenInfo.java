// Stand-in for an installation token result.
package tokens;

public class TokenInfo {
    public TokenInfo(String token, Long expiresAt, TokenType type) {}
}
