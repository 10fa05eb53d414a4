// Stand-in for the games library's sign-in options; compile-only.
package auth;

import api.ClientOptions;

public final class AuthRequest implements ClientOptions {}
