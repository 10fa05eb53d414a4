// Stand-in for the services library's object-wrapper interface.
package app.remote;

public interface RemoteObjectInterface {
}
