// Stand-in for an instance provider.
package source;

public interface InstanceSource {
    Object get();
}
