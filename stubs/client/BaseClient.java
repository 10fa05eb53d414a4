// Stand-in for the services library's service client base: no service is bound.
package client;

public abstract class BaseClient {
    public Object getService() {
        return null;
    }
}
