// Stand-in for the components library's value provider.
package core;

public interface ValueProvider {
    Object provide();
}
