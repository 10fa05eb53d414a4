// Stand-in for the services library's api client builder marker; compile-only.
package callbacks;

public interface ResultListener {}
