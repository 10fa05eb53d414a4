// Stand-in for the activity result registry's saved fields.
package androidx.activity.result;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class h_2 {
    public Random a = new Random();
    public final HashMap c = new HashMap();
    public final ArrayList e = new ArrayList();
    public final Bundle h_3 = new Bundle();
}
