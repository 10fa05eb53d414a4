// Stand-in for a pooled query statement: binds nothing.
package db;

public class Statement {
    public static Statement acquire(int argCount, String sql) { return new Statement(); }

    public void bindNull(int index) {}
    public void bindString(int index, String value) {}
    public void release() {}
}
