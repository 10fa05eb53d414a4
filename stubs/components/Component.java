// Stand-in for a component description.
package components;

import java.util.Set;

public class Component {
    public final String name;
    public final Set providedTypes, dependencies, publishedEvents;
    public final int instantiation, type;

    public Component(String name, Set providedTypes, Set dependencies, int instantiation, int type, Object factory, Set publishedEvents) {
        this.name = name;
        this.providedTypes = providedTypes;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        // Factory is dropped here; Firebase's Component keeps it.
        this.publishedEvents = publishedEvents;
    }
}
