// Stand-in for the services library's remote call body.
package client;

public interface ClientListener {
    void accept(Object client, Object source);
}
