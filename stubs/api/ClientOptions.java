// Stand-in for the services library's api options marker.
package api;

public interface ClientOptions {}
