package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.h_2;
import androidx.lifecycle.n_2;

import collection.GuardedMap;
import collection.GuardedMapIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class d_2 {
   public final e_2 a;
   public final c_2 b;

   public d_2(e_2 owner) {
      this.a = owner;
      this.b = new c_2();
   }

   /**
    * Must run while the owner's lifecycle is still INITIALIZED, and only once per registry; a
    * second call throws. A null bundle leaves the registry's stored state unchanged.
    */
   public final void a(Bundle bundle) {
      e_2 owner = this.a;
      n_2 lifecycle = owner.d();
      if (lifecycle.s == h_2.INITIALIZED) {
         lifecycle.c(new Recreator(owner));
         c_2 registry = this.b;
         if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
         }
         if (bundle != null) {
            // Only the nested bundle under this key is kept. If the key is absent, getBundle
            // yields null.
            registry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
         }
         lifecycle.c(new SavedStateRegistry$1(registry));
         // The flag is set only after both observers are added, so a failed call leaves the
         // registry open to restore.
         registry.c = true;
      } else {
         throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
      }
   }

   /**
    * Writes under the same key that a() reads back, so a save then restore round-trips.
    */
   public final void b(Bundle bundle) {
      c_2 registry = this.b;
      registry.getClass();
      Bundle state = new Bundle();
      Bundle restored = registry.b;
      if (restored != null) {
         // Restored entries are copied first, so keys whose providers have not registered again
         // still survive the save.
         state.putAll(restored);
      }

      GuardedMap providers = registry.a;
      providers.getClass();
      GuardedMapIterator iterator = new GuardedMapIterator(providers);
      providers.iterators.put(iterator, Boolean.FALSE);

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         androidx.activity.d_2 provider = (androidx.activity.d_2)entry.getValue();
         int type = provider.a;
         Object payload = provider.b;
         Bundle saved;
         switch(type) {
         case 0:
            saved = new Bundle();
            androidx.activity.result.h_2 resultRegistry = ((androidx.activity.g_2)payload).x;
            resultRegistry.getClass();
            HashMap requestCodes = resultRegistry.c;
            // Codes and keys come from one unmodified HashMap, so index i of both lists refers to
            // the same entry.
            saved.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(requestCodes.values()));
            saved.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(requestCodes.keySet()));
            saved.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(resultRegistry.e));
            // Cloned so later puts into the live bundle do not reach the saved one.
            saved.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle)resultRegistry.h_3.clone());
            saved.putSerializable("KEY_COMPONENT_ACTIVITY_RANDOM_OBJECT", resultRegistry.a);
            break;
         default:
            // Every type other than 0 lands here and its payload must be a Set.
            saved = new Bundle();
            saved.putStringArrayList("classes_to_restore", new ArrayList((Set)payload));
         }

         // Replaces any restored entry with the same key.
         state.putBundle(key, saved);
      }

      bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
   }
}
