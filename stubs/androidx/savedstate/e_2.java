// Stand-in for a saved-state registry owner.
package androidx.savedstate;

import androidx.lifecycle.n_2;

public interface e_2 {
    n_2 d();
}
