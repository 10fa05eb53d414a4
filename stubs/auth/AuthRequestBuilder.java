// Stand-in for the games library's sign-in options builder; compile-only.
package auth;

import app.games.OffloadCapabilities;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthRequestBuilder {
    public int clientVersion;
    public GoogleSignInAccount account;
    public String runToken;
    public OffloadCapabilities capabilities;

    public AuthRequest build() {
        return new AuthRequest();
    }
}
