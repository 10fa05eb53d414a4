// Stand-in for the sign-in library's account record; compile-only.
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public final class GoogleSignInAccount {
    public static GoogleSignInAccount B0(Object id, Object idToken, String email, Object displayName, Object givenName,
            Object familyName, Object photoUrl, long expiry, String obfuscatedId, Set scopes) {
        // Drops every argument, unlike the library.
        return new GoogleSignInAccount();
    }
}
