// Stand-in for a factory wrapper that tags a component with its name.
package runtime;

import components.Component;

public class NamedFactory {
    public NamedFactory(int kind, Component component, String name) {}
}
