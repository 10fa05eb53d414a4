// Stand-in for the services library's remote call body.
package calls;

public interface RemoteCall {
    void execute(Object client, Object source);
}
