// Stand-in for the games library's resolution outcome; compile-only.
package resolution;

import android.content.Intent;

public final class ResolutionOutcome {
    public boolean resolved;
    public Intent data;
}
