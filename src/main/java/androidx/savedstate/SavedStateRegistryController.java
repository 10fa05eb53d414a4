/*
 * Ties a SavedStateRegistry to its owner's lifecycle and moves the registry's state in and out of
 * a Bundle. performRestore must come first, while the lifecycle is still INITIALIZED. It adds a
 * Recreator and a registry observer, then keeps the nested bundle stored under the registry key.
 * performSave later rebuilds that nested bundle from the restored entries plus one entry per
 * registered provider, so state from an earlier restore carries through to the next save.
 * Providers of type 0 write the activity result registry, and all other types write a list of
 * class names.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateRegistryController {
   public final SavedStateRegistryOwner owner;
   public final SavedStateRegistry registry;

   public SavedStateRegistryController(SavedStateRegistryOwner owner) {
      this.owner = owner;
      this.registry = new SavedStateRegistry();
   }

   /**
    * Must run while the owner's lifecycle is still INITIALIZED, and only once per registry; a
    * second call throws. A null bundle leaves the registry's stored state unchanged.
    */
   public final void performRestore(Bundle bundle) {
      SavedStateRegistryOwner owner = this.owner;
      // The lifecycle's state field is read directly, and any state past INITIALIZED takes the
      // else branch and throws.
      LifecycleRegistry lifecycle = owner.getLifecycle();
      if (lifecycle.state == Lifecycle.State.INITIALIZED) {
         lifecycle.addObserver(new Recreator(owner));
         SavedStateRegistry registry = this.registry;
         if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
         }
         if (bundle != null) {
            // Only the nested bundle under this key is kept. If the key is absent, getBundle
            // yields null.
            registry.restoredState = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
         }
         // The registry's observer is added after the Recreator, so the lifecycle notifies them in
         // that order.
         lifecycle.addObserver(new SavedStateRegistryObserver(registry));
         // The flag is set only after both observers are added, so a failed call leaves the
         // registry open to restore.
         registry.restored = true;
      } else {
         throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
      }
   }

   /**
    * Writes under the same key that performRestore() reads back, so a save then restore round-trips.
    */
   public final void performSave(Bundle bundle) {
      SavedStateRegistry registry = this.registry;
      // A fresh bundle is built on each save, so nothing from an earlier save gets in except what
      // restoredState still holds.
      Bundle state = new Bundle();
      Bundle restored = registry.restoredState;
      if (restored != null) {
         // Restored entries are copied first, so keys whose providers have not registered again
         // still survive the save.
         state.putAll(restored);
      }

      // IteratorWithAdditions also visits providers registered during the loop, and putting it in
      // the map's iterators table lets the map keep it in step if entries are removed meanwhile.
      SafeIterableMap providers = registry.components;
      SafeIterableMap.IteratorWithAdditions iterator = new SafeIterableMap.IteratorWithAdditions(providers);
      providers.iterators.put(iterator, Boolean.FALSE);

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         SavedStateProvider provider = (SavedStateProvider)entry.getValue();
         // type picks how payload is written, and the payload's class must match it or the casts
         // below throw ClassCastException.
         int type = provider.type;
         Object payload = provider.payload;
         Bundle saved;
         switch(type) {
         case 0:
            saved = new Bundle();
            // Example: with keyToRc holding "a" mapped to 7, the saved bundle gets RCS [7] and
            // KEYS ["a"], next to the launched keys, a copy of the pending results and the random
            // object.
            androidx.activity.result.ActivityResultRegistry resultRegistry = ((androidx.activity.ComponentActivity)payload).activityResultRegistry;
            HashMap requestCodes = resultRegistry.keyToRc;
            // Codes and keys come from one unmodified HashMap, so index i of both lists refers to
            // the same entry.
            saved.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(requestCodes.values()));
            saved.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(requestCodes.keySet()));
            saved.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(resultRegistry.launchedKeys));
            // Cloned so later puts into the live bundle do not reach the saved one.
            saved.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle)resultRegistry.pendingResults.clone());
            saved.putSerializable("KEY_COMPONENT_ACTIVITY_RANDOM_OBJECT", resultRegistry.random);
            break;
         default:
            // Every type other than 0 lands here and its payload must be a Set.
            saved = new Bundle();
            saved.putStringArrayList("classes_to_restore", new ArrayList((Set)payload));
         }

         // Replaces any restored entry with the same key.
         state.putBundle(key, saved);
      }

      // The caller's bundle is not null-checked here, unlike the one given to performRestore.
      bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
   }
}
