// Stand-in for the work database.
package db;

public class Database {
    public void assertNotSuspended() {}
}
