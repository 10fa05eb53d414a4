// Stand-in for the component activity: holds its result registry.
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

public class ComponentActivity {
    public ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry();
}
